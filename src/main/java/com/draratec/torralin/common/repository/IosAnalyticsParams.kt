package com.draratec.torralin.common.repository

import com.google.firebase.dynamiclinks.DynamicLink

object IosAnalyticsParams : (DynamicLink.IosParameters.Builder) -> Unit {
    /**
     * Writes fixed values for the App Store id (isi) and the minimum version (imv).
     */
    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.setAppStoreId("0000000000")
        builder.setMinimumVersion("1.4.0")
    }
}
