/*
 * Builds typed MMKV property delegates for Boolean, Int and Long values by pairing each type's
 * private decoder and encoder objects with a default. Each decoder passes the default to MMKV,
 * which returns it when the key is absent, and each encoder returns MMKV's write result.
 */
package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV

/**
 * Factory helpers for creating typed MMKV-backed properties.
 */
object MmkvProperties {
    /**
     * The returned delegate picks its store from the owning object's id and its key from the
     * property name on each access.
     */
    fun booleanProperty(owner: ConfigOwner, defaultValue: Boolean): MmkvProperty<Boolean> =
        MmkvProperty(BoolDecoder, BoolEncoder, defaultValue)

    fun intProperty(owner: ConfigOwner, defaultValue: Int): MmkvProperty<Int> =
        MmkvProperty(IntDecoder, IntEncoder, defaultValue)

    fun longProperty(owner: ConfigOwner, defaultValue: Long): MmkvProperty<Long> =
        MmkvProperty(LongDecoder, LongEncoder, defaultValue)

    /**
     * Returns the Int stored under the key, or p1 when the key holds nothing.
     */
    private object IntDecoder : (MMKV, String, Int) -> Int {
        override operator fun invoke(mmkv: MMKV, key: String, p1: Int): Int {
            return mmkv.decodeInt(key, p1)
        }
    }

    /**
     * The Boolean returned is whatever MMKV's encode reports for the write.
     */
    private object IntEncoder : (MMKV, String, Int) -> Boolean {
        override fun invoke(mmkv: MMKV, key: String, p1: Int): Boolean {
            return mmkv.encode(key, p1)
        }
    }


    private object BoolDecoder : (MMKV, String, Boolean) -> Boolean {
        override operator fun invoke(mmkv: MMKV, key: String, p1: Boolean): Boolean {
            return mmkv.decodeBool(key, p1)
        }
    }

    private object BoolEncoder : (MMKV, String, Boolean) -> Boolean {
        override fun invoke(mmkv: MMKV, key: String, p1: Boolean): Boolean {
            return mmkv.encode(key, p1)
        }
    }

    private object LongDecoder : (MMKV, String, Long) -> Long {
        override operator fun invoke(mmkv: MMKV, key: String, p1: Long): Long {
            return mmkv.decodeLong(key, p1)
        }
    }

    private object LongEncoder : (MMKV, String, Long) -> Boolean {
        override fun invoke(mmkv: MMKV, key: String, p1: Long): Boolean {
            return mmkv.encode(key, p1)
        }
    }
}
