package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV

/**
 * Stores the String, which may be null, under the key in MMKV.
 */
object StringEncoder : (MMKV, String, String?) -> Boolean {

    override fun invoke(mmkv: MMKV, key: String, p1: String?): Boolean {
        return mmkv.encode(key, p1)
    }
}
