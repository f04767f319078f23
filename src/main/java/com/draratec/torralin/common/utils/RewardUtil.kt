/*
 * Handles the questionnaire task reward. jumpQuestionnaireReward fetches the user's tasks and
 * either shows a finished dialog or routes to a web page for the given URL. showPendingReward acts
 * only once rewardPending is true. It requests the questionnaire reward and, on success, shows a
 * confirmation dialog over the current activity.
 */
package com.draratec.torralin.common.utils

import android.app.Activity
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.model.TaskStatus
import app.model.TaskType
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.repository.ApiRepository
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R
import appcontext.AppContextHolder as CurrentActivityHolder
import util.StringResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RewardUtil {
    var rewardPending = false
    var rewardDialogShown = false
    suspend fun showPendingReward() {
        if (!rewardPending) return
        // The reward request runs on the IO dispatcher, and its data field is returned to the
        // caller's context.
        val rewardResp = withContext(Dispatchers.IO) {
            ApiRepository.api.getTaskReward(
                ApiRepository.getAuthorizationHeader(), TaskType.QUESTIONNAIRE.value, AppActions.getTimezoneOffsetSeconds()
            ).data
        }
        // Cleared only after the request returns, so if the call throws, the flag stays true and a
        // later call tries again.
        rewardPending = false

        // If the current activity is not a FragmentActivity, the reward is already consumed but no
        // dialog appears.
        val currentActivity = CurrentActivityHolder.currentActivity() as? FragmentActivity ?: return

        if (rewardResp.success) {
            val title = StringResolver.getString(R.string.task_tally_alert_title, null)
            val content = StringResolver.getString(R.string.task_tally_alert_desc, null)
            val confirmText = StringResolver.getString(R.string.task_tally_alert_got, null)
            ConfirmDialog.Builder.show(currentActivity, title = title, content = content, confirmText = confirmText, cancelText = "")

        }
    }

    /**
     * The annotation lets a WebView expose this method to JavaScript when the object is registered
     * as a JavaScript interface.
     */
    @JavascriptInterface
    fun jumpQuestionnaireReward(activity: Activity, url: String) {
        // Other activity types get no effect, because launchWithOwner needs a FragmentActivity.
        val currentActivity = activity as? FragmentActivity ?: return

        //判断问卷是否已经完成
        currentActivity.launchWithOwner {
            val task = withContext(Dispatchers.IO) {
                val resp = ApiRepository.api.getUserTasks(
                    ApiRepository.getAuthorizationHeader(), AppActions.getTimezoneOffsetSeconds()
                )
                // Picks the task whose id equals the questionnaire type value, or null when none
                // matches.
                resp.data.tasks
                    .firstOrNull { it.id == TaskType.QUESTIONNAIRE.value }
            }
            // A missing task is treated like a completed one, so the user sees the finished
            // message instead of the page.
            if (task == null || task.status == TaskStatus.COMPLETE.value) {
                val content = StringResolver.getString(R.string.task_tally_finished, null)
                val confirmText = StringResolver.getString(R.string.task_tally_alert_got, null)
                ConfirmDialog.Builder.show(currentActivity, content = content, confirmText = confirmText, cancelText = "")
                return@launchWithOwner
            }
            // Navigation uses the activity that is current once the request finishes, which may
            // differ from the one passed in.
            LRouter.build("/quavaro/WebPage").withString("extra_url", url)
                .navigation(CurrentActivityHolder.currentActivity())
        }
    }

}
