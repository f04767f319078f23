package com.draratec.torralin.common.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's mode from remote config ("app_mode"): 1 is the scan-first mode, anything else the chat mode. */
object FeatureConfig {
    const val MODE_SCAN = 1

    fun appMode(): Int = runCatching { FirebaseRemoteConfig.getInstance().getLong("app_mode").toInt() }.getOrDefault(0)

    fun isScanMode(mode: Int): Boolean = mode == MODE_SCAN
}
