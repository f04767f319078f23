package com.draratec.torralin.home.account.invite

import android.net.Uri
import appcontext.AppContextHolder
import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Applied to a DynamicLink.Builder: the invite uri, the Android package with minimum version 11,
 * the iOS parameters, the invite text as the social description and the utm source.
 */
internal class InviteShareLinkBuilder(
    private val uri: Uri,
    private val inviteCode: String,
    private val utmSource: String
) : (DynamicLink.Builder) -> Unit {

    override fun invoke(builder: DynamicLink.Builder) {
        val packageName = AppContextHolder.getContext().packageName
        builder.apply {
            setLink(uri)
            setDomainUriPrefix("https://invite.example")
            setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).setMinimumVersion(11).build())
            setIosParameters(DynamicLink.IosParameters.Builder(packageName).also(IosParametersSetter).build())
            // The invite text travels as the social description.
            setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setTitle("").setDescription(inviteCode).build()
            )
            setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().setSource(utmSource).build())
        }
    }
}
