package com.draratec.torralin.common.repository

import android.os.BaseBundle
import dynamiclink.IosParametersBuilder

object IosAnalyticsParams : (IosParametersBuilder) -> Unit {
    /**
     * Writes fixed values for the keys isi and imv into the builder's bundle.
     */
    override fun invoke(builder: IosParametersBuilder) {
        val bundle: BaseBundle = builder.bundle
        bundle.putString("isi", "0000000000")
        bundle.putString("imv", "1.4.0")
    }
}
