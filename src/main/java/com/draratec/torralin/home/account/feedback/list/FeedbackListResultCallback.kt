package com.draratec.torralin.home.account.feedback.list

import android.app.Activity
import result.LaunchResult
import result.OnResultCallback

class FeedbackListResultCallback (private val activity: FeedbackListActivity) : OnResultCallback<LaunchResult> {
    override fun onResult(result: LaunchResult) {
        // Only RESULT_OK reloads the web list. A cancelled report leaves the list as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.binding.feedbackList.evaluateJsWhenReady("window.feedbacklist.manualRefresh();", null)
        }
    }
}
