package com.draratec.torralin.home.account.invite

import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Sets the iOS parameters of the dynamic link: the App Store id and the minimum app version.
 */
object IosParametersSetter : (DynamicLink.IosParameters.Builder) -> Unit {
    override operator fun invoke(p1: DynamicLink.IosParameters.Builder) {
        // These values are fixed, so every link built with this setter carries the same id and
        // minimum version.
        p1.setAppStoreId("YOUR_APP_STORE_ID")
        p1.setMinimumVersion("1.4.0")
    }
}
