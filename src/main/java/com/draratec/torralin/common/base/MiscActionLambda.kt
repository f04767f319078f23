/*
 * Dispatches on an integer kind to one of five screen actions, with a fallback for any other kind.
 * The stored target is cast to the type each case expects, so a mismatched pair throws. Depending
 * on the case, it returns the activity's ViewModelStore, fires a back press, starts a rewarded ad
 * or a message load, claims the Instagram task, or builds the leaderboard pager adapter.
 */
package com.draratec.torralin.common.base

import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.flashcards.list.ListActionLambda
import com.draratec.torralin.home.account.edit.ProfileActionInvoker
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageState
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.reward.FunctionObserver as FunctionObserverWrapper
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.EarnViewModel
import app.callbacks.UiActionFunction

import app.model.TaskType

import leaderboard.ApBoardAdapter

// Runs one of several small UI actions on [target], chosen by [kind].
class MiscActionLambda(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as BaseViewModelActivity<*, *>).viewModelStore
        1 -> {
            (target as AgentPagerFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        2 -> run {
            val activity = target as ApUnitMapActivity
            // Loading is shown before the ad is requested, and each result callback is forwarded
            // as its message and left values to ProfileActionInvoker kind 2.
            activity.showLoading()
            val vm = activity.earnViewModelLazy.value as EarnViewModel
            vm.showRewardAd(activity, { message, left -> ProfileActionInvoker(activity, 2)(message, left) }, true)
            Unit
        }
        3 -> run {
            val activity = target as SelectMessageActivity
            // Loading is shown first. The remote message load is then observed under the
            // activity's lifecycle, and each emission is handled by ListActionLambda kind 7.
            activity.showLoading()
            (activity.viewModel as AskViewModel).sendEvent().observe(
                activity,
                FunctionObserverWrapper { ListActionLambda(activity, 7)(it) }
            )
        }
        4 -> {
            val `type` = TaskType.INS.value.toString()
            val fragment = target as EarnRewardFragment
            val `class` = fragment.getTaskStatusCode(TaskType.INS)
            // This report matches the other task clicks, with the INS type, the task's status code
            // and the user type. The Adjust event then carries source "4".
            val report = HashMap<String, String>()
            val typeValue = `type`
            report.put("type", typeValue)
            report.put("class", `class`)
            val userType = UserInfoUtils.getCurrentUser().getReportUserType()
            report.put("user_type", userType)
            AnalyticsReporter.logEvent("task_click", report)
            val adjust = LinkedHashMap<String, String>()
            adjust.put("source", "4")
            AnalyticsReporter.reportAdjustEvent("orad_reward_click", adjust, "ADJUST_EVENT_TOKEN")
            // The claim is made through the fragment, and the callback runs only when claimTask
            // invokes it.
            fragment.claimTask(
                TaskType.INS.value,
                // FragmentActionLambda 3 is app/callbacks/UiActionFunction 3: the app's Instagram page opens
                { UiActionFunction(fragment, 3).invoke() }
            )
            Unit
        }
        else -> {
            // Falls back to the first page when no last page index was stored.
            val lastIndex = if (ApBoardPageState.lastShowApRankPageIndex != -1) ApBoardPageState.lastShowApRankPageIndex else 1
            ApBoardPagerAdapter(
                target as ApLeaderBoardActivity,
                lastIndex
            )
        }
    }
}

// What the cases call under other names here: the selection's message load, the leaderboard's pager adapter (which
// takes no start page: the screen opens the last page shown itself).
private fun AskViewModel.sendEvent() = getMessagesFromRemote()
/**
 * The capitalised function name lets the fallback case call it like a constructor, and the
 * suppressions cover that naming and the ignored start page.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun ApBoardPagerAdapter(activity: ApLeaderBoardActivity, startPage: Int) = ApBoardAdapter(activity)
