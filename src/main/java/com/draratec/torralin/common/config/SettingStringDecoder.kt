/*
 * Reads a String from MMKV by key, returning the given default when the key holds nothing.
 */
package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV

/**
 * Decoder for nullable String preferences.
 */
object SettingStringDecoder : (MMKV, String, String?) -> String? {
    override fun invoke(mmkv: MMKV, key: String, default: String?): String? {
        return mmkv.decodeString(key, default)
    }
}
