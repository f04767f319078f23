/*
 * A no-argument supplier whose mode decides both the owner's expected type and the work done. Mode
 * 0 tracks a call event for the chat's group and joins the group room. Mode 1 attaches load-more
 * paging to the edit screen's list and returns the attacher's result. Mode 2 handles a tap on the
 * newsletter task in the Earn tab. Other modes return a new LifecycleRegistry for an AskInputView.
 * Modes 0 and 2 return Unit, so only mode 1 and the last mode give callers a useful value.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.model.TaskStatus
import app.model.TaskType
import app.paging2.LoadMoreAttacher
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.home.account.pack.PayResultHandler
import com.draratec.torralin.home.account.delete.LiveDataObserverWrapper
import com.draratec.torralin.home.ask.main.view.AskInputView
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditAdapter
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.EarnViewModel

class ChatStateSupplier(
    private val owner: LifecycleOwner,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = owner as StudyGroupChatActivity
                // A missing group id is tracked as an empty string; the event is still sent.
                EventTracker.trackEvent(
                    (activity.viewModel as StudyGroupChatViewModel).groupInfo.value?.groupId
                        ?: "",
                    EventTracker.StatCategory.CALL,
                    null
                )
                activity.joinGroupRoom()
            }

            1 -> {
                val activity = owner as StudyGroupEditActivity
                val adapter = activity.adapterLazy.value as StudyGroupEditAdapter
                return LoadMoreAttacher.attachLoadMoreAdapter(
                    activity.binding.rvContent,
                    adapter,
                    StudyGroupEditActivity.LoadMoreListener(activity)
                )
            }

            2 -> {
                val fragment = owner as EarnRewardFragment
                val taskStatus = fragment.getTaskStatus(TaskType.NEWS_LETTER)
                // task_click is logged before the task lookup, so it is sent even when the
                // newsletter task turns out to be absent.
                AnalyticsReporter.logEvent(
                    "task_click",
                    hashMapOf(
                        "type" to TaskType.NEWS_LETTER.id.toString(),
                        "class" to taskStatus,
                        "user_type" to UserInfoUtils.getCurrentUser().reportUserType
                    )
                )
                // If the task result, its task list or a task with the newsletter id is missing,
                // the call ends here with Unit and nothing more happens.
                val item = (fragment.viewModel as EarnViewModel).userTaskResult2?.tasks
                    ?.firstOrNull { it.id == TaskType.NEWS_LETTER.id }
                    ?: return Unit
                // NORMAL status opens the newsletter page, launched with the fragment's activity
                // launcher. Any other status claims the reward instead. The two branches log
                // earn_tasks_click with class 1 and class 2 respectively.
                if (item.status == TaskStatus.NORMAL.value) {
                    LRouter.build("/quavaro/Newsletter")
                        .withActivityLaunch(fragment.activityLauncher)
                        .navigation(ActivityUtils.getTopActivity())
                    AnalyticsReporter.logEvent(
                        "earn_tasks_click",
                        mapOf("type" to "1", "class" to "1")
                    )
                } else {
                    // Loading is shown before the claim starts. The claim's LiveData is observed
                    // with the fragment as lifecycle owner, and PayResultHandler receives the
                    // result together with the task item.
                    fragment.showLoadingDefaults("")
                    (fragment.viewModel as EarnViewModel).claimReward(TaskType.NEWS_LETTER.id, true)
                        .observe(fragment, LiveDataObserverWrapper(PayResultHandler(fragment, item, 1)))
                    AnalyticsReporter.logEvent(
                        "earn_tasks_click",
                        mapOf("type" to "1", "class" to "2")
                    )
                }
            }

            else -> {
                val view = owner as AskInputView
                // Each call builds a new registry for the view and nothing here caches it, so a
                // caller that needs one registry must keep the returned instance.
                return LifecycleRegistry(view)
            }
        }
        // Reached by mode 0, and by mode 2 when a newsletter task is found.
        return Unit
    }
}

// The members the cases call under other names here: the group's id, the Earn tab's task status, task result, page
// launcher and loading, the user's report type.
private val com.draratec.torralin.common.im.wrap.GroupInfoWrap.groupId get() = getGroupId()
private fun EarnRewardFragment.getTaskStatus(type: TaskType) = getTaskStatusCode(type)
private val com.draratec.torralin.common.network.model.UserEntity.reportUserType get() = getReportUserType()
private val EarnViewModel.userTaskResult2 get() = getUserTaskResult2()
private val EarnRewardFragment.activityLauncher get() = activityResultLauncher
private fun EarnRewardFragment.showLoadingDefaults(message: String) = showLoading(message)
