package com.draratec.torralin.home

import android.view.View
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatParams
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator

/**
 * ListActionLambda's case 1, the usage banner's add button (more free uses by inviting): signed out it opens the login,
 * signed in the home screen's invite dialog (the scan one from the scan page, else the crew one).
 */
class UsageAddClickAction(private val source: String, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val params = linkedMapOf<String, Any>("source" to source)
        AnalyticsReporter.logEvent("share_entrance_click", params)
        AnalyticsReporter.reportAdjustEvent("share_entrance_click", params, "ADJUST_EVENT_TOKEN")
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login").withString("source", StatParams.Source.INVITE_ADD.value)
                .navigation(AppContextHolder.getContext())
        } else {
            AppNavigator.navigateToHome(source, if (source == StatSource.OCR.value) DialogType.SCAN_ADD else DialogType.AI_CREW_ADD, false)
        }
    }
}
