package com.draratec.torralin.home.account.invite

import android.net.Uri
import appcontext.AppContextHolder
import dynamiclink.AndroidParameters
import app.dynamiclink.DynamicLinkBuilder
import dynamiclink.SocialParameters
import dynamiclink.UtmParameters
import dynamiclink.iosParameters

/**
 * Applied to a DynamicLinkBuilder. Writes all values into its one parameters bundle; putAll
 * replaces keys already present, so a later bundle wins on any key clash.
 */
internal class InviteShareLinkBuilder(
    private val uri: Uri,
    private val inviteCode: String,
    private val utmSource: String
) : (DynamicLinkBuilder) -> Unit {

    override fun invoke(builder: DynamicLinkBuilder) {
        builder.parameters.apply {
            putParcelable("link", uri)
            builder.applyDefaults()
            putAll(
                AndroidParameters(AppContextHolder.getContext().packageName).bundle.apply {
                    putInt("amv", 11)
                }
            )
            builder.iosParameters(IosParametersSetter.instance)
            putAll(
                SocialParameters().bundle.apply {
                    putString("st", "")
                    // The invite code travels in the social parameters bundle under "sd".
                    putString("sd", inviteCode)
                }
            )
            putAll(UtmParameters().bundle.apply {
                putString("utm_source", utmSource)
            })
        }
    }
}
