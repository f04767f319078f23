/*
 * Sends the home screen to a configured landing page. Each landingPage value selects a tab by its
 * tab id, and some values also open a route or a separate screen. On a cold start each value also
 * logs a cold_start_landing_page event. The logged page codes do not follow landingPage one to
 * one: 4 logs 6, 5 logs 4 and 6 logs 5.
 */
package com.draratec.torralin.home

import android.content.Intent
import app.navigation.MainTabRouteParam
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.AnalyticsReporter
import appcontext.AppContextHolder

class ColdStartLandingRunnable(
    val landingPage: Int,
    val isColdStart: Boolean,
    val activity: HomeActivity
) : Runnable {

    override fun run() {
        when (landingPage) {
            // Values 0 and 1 leave the current tab as it is and log only page 1. Values outside 0
            // to 6 do nothing.
            0, 1 -> {
                if (isColdStart) {
                    AnalyticsReporter.logEvent("cold_start_landing_page", mapOf("page" to "1"))
                }
            }

            2 -> {
                if (isColdStart) {
                    AnalyticsReporter.logEvent("cold_start_landing_page", mapOf("page" to "2"))
                }
                // 4098 is the ask tab's id in HomeLazyFactory's tab list. The navigate event then
                // asks that tab to open the scholarshipAdvisor route.
                activity.switchTab(null, 4098L)
                activity.viewModel.navigateEvent.value = MainTabRouteParam(
                    "scholarshipAdvisor",
                    ""
                )
            }

            3 -> {
                if (isColdStart) {
                    AnalyticsReporter.logEvent("cold_start_landing_page", mapOf("page" to "3"))
                }
                activity.switchTab(null, 4098L)
                activity.viewModel.navigateEvent.value = MainTabRouteParam(
                    "counselorAI",
                    ""
                )
            }

            4 -> {
                if (isColdStart) {
                    AnalyticsReporter.logEvent("cold_start_landing_page", mapOf("page" to "6"))
                }
                // 4100 is the hub tab's id. The AP test screen then opens with CLEAR_TOP and
                // NEW_TASK. NEW_TASK lets the app context holder's context start it even when that
                // context is not an activity.
                activity.switchTab(null, 4100L)
                LRouter.build("/quavaro/ApTest")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(AppContextHolder.get())
            }

            5 -> {
                if (isColdStart) {
                    AnalyticsReporter.logEvent("cold_start_landing_page", mapOf("page" to "4"))
                }
                activity.switchTab(null, 4098L)
            }

            6 -> {
                if (isColdStart) {
                    AnalyticsReporter.logEvent("cold_start_landing_page", mapOf("page" to "5"))
                }
                activity.switchTab(null, 4100L)
            }

            else -> {}
        }
    }
}
