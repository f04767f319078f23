/*
 * Runs one of nine small actions picked by caseIndex, casting target to the single type that case
 * expects, so a caller must pair each index with a matching receiver or the cast throws
 * ClassCastException. Cases 1 and 7 build and return an object for the caller to use, and every
 * other case acts at once and returns Unit. The recorder's countdown end (case 0) shares
 * Mp3Recorder state with the recording loop in this package. The two private helpers at the end
 * supply the close callback for case 1 and the tab titles for case 7.
 */
package com.draratec.torralin.common.audio.record

import android.os.Bundle
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.account.edit.DispatchingCallback
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.account.subscribe.dialog.UpgradeSuccessDialog
import com.draratec.torralin.home.hub.ap.BgmPlayer
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.EmptyNavCallback
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.reward.EarnRewardFragment
import com.google.android.material.tabs.TabLayoutMediator
import appcontext.AppContextHolder
import ext.orZero
import kotlinx.coroutines.Job
import logging.AppLogger as Logger
import app.model.TaskType
import home.actions.HomeActionInvoker
import com.draratec.torralin.strings.R as StringsR

/**
 * Runs one of several actions on [target], selected by [caseIndex].
 */
class ActionRunner(
    val target: Any?,
    val caseIndex: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        val receiver = target
        when (caseIndex) {
            0 -> {
                val recorder = receiver as Mp3Recorder
                Logger.tag("Mp3Recorder-countdown")
                Logger.log("倒计时结束")
                // If the recorder is paused when the countdown ends, the expiry is ignored and
                // countDownJob, isSpeaking and the recording are all left as they were.
                if (recorder.paused.get()) {
                    return Unit
                } else {
                    // The countdown and speaking fields are reset before stop() so the recorder is
                    // not left marked as counting or speaking once it ends; updateState(true) then
                    // reports the final state.
                    recorder.countDownJob = null
                    recorder.isSpeaking = false
                    recorder.stop()
                    recorder.updateState(true)
                    return Unit
                }
            }

            1 -> {
                val activity = receiver as UpgradeActivity
                val dialog = UpgradeSuccessDialog()
                // onUpgraded finishes the activity, so a completed upgrade closes this screen. The
                // dialog is only built here and the caller must show it.
                dialog.onUpgraded = activity.onUpgraded
                return dialog
            }

            2 -> {
                val job = receiver as Job
                // Job.start() only has an effect on a job that has not started yet, such as one
                // created lazily; on a running or finished job it does nothing.
                job.start()
                return Unit
            }

            3 -> {
                val activity = receiver as ApQuestionActivity
                val bundle = Bundle()
                bundle.putString("deeplink_uri", "/quavaro/Home")
                bundle.putString("tabName", "ask")
                val viewModel = activity.viewModel
                val questionParam = viewModel.questionParam
                // When questionParam is null, no progress is copied and a null "apQuestionParam"
                // is still put in the bundle.
                if (questionParam != null) {
                    questionParam.apEntity = viewModel.apEntity
                    questionParam.currentQuestionIndex = viewModel.currentIndex
                    questionParam.apExerciseResult = viewModel.exerciseResult
                    val finishProgress = viewModel.progressState.value
                    // progressState holds a pair: first is the finished count and second the
                    // question total. A missing value becomes 0 through orZero.
                    questionParam.finishCount = (finishProgress?.first).orZero()
                    val questionProgress = viewModel.progressState.value
                    questionParam.questionCount = (questionProgress?.second).orZero()
                    questionParam.createConversation = true
                    questionParam.apSubmitResult = viewModel.submitResult
                }
                bundle.putParcelable("apQuestionParam", questionParam)
                // Navigation uses the application context from AppContextHolder with fade
                // transitions, and EmptyNavCallback takes the navigation result.
                LRouter.build("/quavaro/Home").withTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out).flatBundle(bundle).navigation(AppContextHolder.get(),
                    EmptyNavCallback())
                SubscribeHelper.checkDiscount()
                AnalyticsReporter.logEvent("ap_askmore_click")
                // Background music is paused because the user is leaving the question screen.
                val player = BgmPlayer.player
                if (player != null) {
                    player.pause()
                }
                return Unit
            }

            4 -> {
                val activity = receiver as ApUnitMapActivity
                activity.setHeartBannerView(null)
                return Unit
            }

            5 -> {
                val activity = receiver as StudyGroupChatActivity
                val viewModel = activity.viewModel
                val groupId = activity.groupId
                // Group info is fetched in the view model's lifecycle scope and written into
                // groupInfo. Any failure goes to DispatchingCallback(viewModel, 9) and groupInfo
                // is not updated.
                viewModel.launchOnLifecycleScope(
                    onError = DispatchingCallback(viewModel, 9),
                    block = { viewModel.groupInfo.value = ImChatHelper.getGroupInfoList(groupId) },
                )
                return Unit
            }

            6 -> {
                val taskType = TaskType.TIKTOK
                val taskId = taskType.id.toString()
                val fragment = receiver as EarnRewardFragment
                // Both analytics events are sent before the claim, so the clicks are counted even
                // if the claim fails.
                val taskClass = fragment.getTaskStatusCode(taskType)
                val params = HashMap<String, String>()
                params.put("type", taskId)
                params.put("class", taskClass)
                params.put(
                    "user_type",
                    UserInfoUtils.getCurrentUser().getReportUserType()
                )
                AnalyticsReporter.logEvent("task_click", params)
                val adjustParams = LinkedHashMap<String, String>()
                adjustParams.put("source", "3")
                AnalyticsReporter.reportAdjustEvent("orad_reward_click", adjustParams, "8blymr")
                // The task is claimed, then its page opens (HomeActionInvoker 5, the Earn tab's TikTok step).
                fragment.claimTask(taskType.id) { HomeActionInvoker(fragment, 5)() }
                return Unit
            }

            7 -> {
                val activity = receiver as ApLeaderBoardActivity
                val tabLayout = activity.binding.tabLayout
                val viewPager = activity.binding.vpContent
                val strategy = LeaderboardTabConfigurationStrategy(activity)
                // The mediator is returned without being attached, so the caller must call
                // attach() before the tabs show.
                return TabLayoutMediator(tabLayout, viewPager, strategy)
            }

            else -> {
                // Any caseIndex outside 0 to 7, negative ones included, lands here: it logs the
                // leave event, opens the challenge route with a null "extra_start_ap", then
                // finishes the clear screen.
                AnalyticsReporter.logEvent(4, "class", "1", "ap_challenge_leave_click")
                LRouter.build("/quavaro/ApChallenge").withParcelable("extra_start_ap", null)
                    .navigation(AppContextHolder.get())
                (receiver as ApChallengeClearActivity).finish()
                return Unit
            }
        }
    }
}

// What these cases read under other names in this version: the upgrade screen closes once upgraded (as the older
// upgrade screen's close step does); the leaderboard's tabs are its last week's and all-time ranks.
private val UpgradeActivity.onUpgraded: () -> Unit get() = { finish() }
/**
 * The activity argument is unused. Position 0 gets the last-week title and every other position
 * gets the all-time title.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun LeaderboardTabConfigurationStrategy(activity: ApLeaderBoardActivity) = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
    tab.setText(if (position == 0) StringsR.string.rank_last_week else StringsR.string.rank_all)
}
