/*
 * Opens the URL passed in the "extraUrl" extra through AppActions when it is non-empty, then
 * finishes right away without setting any content view. A missing or empty extra just closes the
 * activity.
 */
package com.draratec.torralin.splash.ad

import android.app.Activity
import android.os.Bundle

import com.draratec.torralin.common.utils.AppActions

class ExternalLinksActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("extraUrl")
        if (!url.isNullOrEmpty()) {
            AppActions.openUrl(this,url)
        }
        finish()
    }


}
