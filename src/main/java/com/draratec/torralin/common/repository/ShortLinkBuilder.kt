/*
 * Configures a Firebase Dynamic Links builder for sharing one uri with a description. Because the
 * class is itself a function of the builder, an instance can be passed directly wherever a builder
 * block is expected. The Android and iOS parameters both reuse the running app's package name. The
 * analytics parameters are filled by UtmSourceParams.
 */
package com.draratec.torralin.common.repository

import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkBuilder(
    val uri: Uri,
    val description: String,
) : (DynamicLink.Builder) -> Unit {
    /**
     * Fills the link with target uri, package with minimum version 253, title and description, and
     * utm source.
     */
    override fun invoke(params: DynamicLink.Builder) {
        with(params) {
            setLink(uri)
            setDomainUriPrefix("https://share.example")
            val packageName = Utils.getApp().packageName
            setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).setMinimumVersion(253).build())
            // The iOS builder is given the Android package name as its bundle id, and
            // IosAnalyticsParams is then applied to it.
            setIosParameters(DynamicLink.IosParameters.Builder(packageName).also(IosAnalyticsParams).build())
            setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().setTitle("").setDescription(description).build())
            setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().also(UtmSourceParams).build())
        }
    }

}
