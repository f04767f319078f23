/*
 * Hides the activity's loading view and shows the result message as a toast. It also calls
 * refreshHeart on the star manager when starCount is above zero.
 */
package com.draratec.torralin.home.hub.ap.question

import com.draratec.torralin.home.hub.ap.ApHeartManager as ApStarManager

internal class ResultMessageHandler(private val activity: ApQuestionActivity) : Function2<String, Int, Unit> {
    override fun invoke(resultMsg: String, starCount: Int) {
        activity.apply {
            hideLoading()
            showToast(resultMsg, 0)

            if (starCount > 0) {
                ApStarManager.refreshHeart()
            }
        }
    }
}
