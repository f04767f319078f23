package com.draratec.torralin.common.repository

import com.google.firebase.dynamiclinks.DynamicLink

object UtmSourceParams : (DynamicLink.GoogleAnalyticsParameters.Builder) -> Unit {
    override fun invoke(params: DynamicLink.GoogleAnalyticsParameters.Builder) {
        // Writes utm_source as "", so the key is always present.
        params.setSource("")
    }
}
