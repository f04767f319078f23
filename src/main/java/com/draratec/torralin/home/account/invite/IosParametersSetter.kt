package com.draratec.torralin.home.account.invite

import android.os.BaseBundle

/**
 * Sets the iOS parameters of the dynamic link: the App Store id ("isi")
 * and the minimum app version ("imv").
 */
object IosParametersSetter : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        val iosParameters = p1 as L6.d_2
        val bundle: BaseBundle = iosParameters.a
        // These values are fixed, so every link built with this setter carries the same id and
        // minimum version.
        bundle.putString("isi", "YOUR_APP_STORE_ID")
        bundle.putString("imv", "1.4.0")
        return Unit
    }
}
