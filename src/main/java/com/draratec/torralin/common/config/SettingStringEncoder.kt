/*
 * Writes a possibly null String under the key and returns MMKV's Boolean result for the write.
 */
package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV

/**
 * Encoder for nullable String preferences.
 */
object SettingStringEncoder : (MMKV, String, String?) -> Boolean {
    override fun invoke(mmkv: MMKV, key: String, value: String?): Boolean {
        return mmkv.encode(key, value)
    }
}
