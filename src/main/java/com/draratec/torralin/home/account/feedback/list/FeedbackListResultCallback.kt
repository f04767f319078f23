/*
 * Refreshes the feedback web list after the report screen returns RESULT_OK, by running its
 * manualRefresh script once the web view is ready; any other result is ignored.
 */
package com.draratec.torralin.home.account.feedback.list

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class FeedbackListResultCallback (private val activity: FeedbackListActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.binding.feedbackList.evaluateJsWhenReady("window.feedbacklist.manualRefresh();", null)
        }
    }
}
