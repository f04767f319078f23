package com.draratec.torralin.common.repository

import A2.a0_2
import android.net.Uri
import L6.a_2
import L6.b_2
import L6.c_2
import L6.e_2
import L6.g_2

class ShortLinkBuilder(
    val uri: Uri,
    val description: String,
) : (b_2) -> Unit {
    /**
     * Fills the link bundle with target uri, package with amv 253, title and description, and utm
     * source; a later putAll overwrites earlier keys of the same name.
     */
    override fun invoke(params: b_2) {
        with(params) {
            c.putParcelable("link", uri)
            a()
            val appParams = a_2(a0_2.f().packageName)
            with(appParams) {
                a.putInt("amv", 253)
            }
            c.putAll(appParams.a)
            g_2.a(this, IosAnalyticsParams)
            val descParams = e_2()
            with(descParams) {
                // st is always blank; only sd carries the description.
                a.putString("st", "")
                a.putString("sd", description)
            }
            c.putAll(descParams.a)
            val analyticsParams = c_2()
            UtmSourceParams.invoke(analyticsParams)
            c.putAll(analyticsParams.a)
        }
    }

}
