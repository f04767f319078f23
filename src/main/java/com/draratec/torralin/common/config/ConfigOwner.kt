package com.draratec.torralin.common.config

/**
 * Provides the stable ID used by config-related storage (e.g. MMKV).
 */
interface ConfigOwner {
    val id: String
        get() = AppIdHelper.buildId()

    object AppIdHelper {
        /**
         * Always yields "gpt.release.app", because the literal is already lowercase.
         */
        fun buildId(): String = "gpt.${"release".lowercase()}.app"
    }
}
