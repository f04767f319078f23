/*
 * Reads a String by key from MMKV, falling back to the given value.
 */
package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV

object StringDecoder : (MMKV, String, String?) -> String? {

    override operator fun invoke(mmkv: MMKV, key: String, p1: String?): String? {
        return mmkv.decodeString(key, p1)
    }
}
