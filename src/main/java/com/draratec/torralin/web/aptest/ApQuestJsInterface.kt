package com.draratec.torralin.web.aptest

import android.app.Activity
import android.webkit.JavascriptInterface

import com.aleyn.router.LRouter

/** The AP test page's own calls (`window.apQuest`): open one of the app's screens by its route, or close the page. */
class ApQuestJsInterface(private val activity: Activity) {
    @JavascriptInterface
    fun openRoute(path: String) {
        activity.runOnUiThread { LRouter.build(path).navigation(activity) }
    }

    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }
}
