/*
 * Groups several unrelated no-argument callbacks into one class, and the integer case picks which
 * body runs on invoke. Each body casts the captured receiver to the type it needs, so a receiver
 * that does not match its case throws ClassCastException. Most bodies return Unit; case 1 returns
 * a sign-in client instead. The private extension at the bottom supplies the activity-scoped home
 * view model that case 4 writes to.
 */
package com.draratec.torralin

import attribution.AdjustState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.GoogleLoginHelper
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.StudyGroupTaskView
import com.google.android.gms.auth.api.identity.Identity
import logging.AppLogger as Logger
import app.model.TaskType
import appcontext.AppContextHolder as AppContext
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.HomeViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.HashMap

/** No-argument callback whose body is chosen by [case]; [receiver] is the captured owner. */
class DispatchLambda(private val receiver: Any, private val case: Int) : Function0<Any> {
    /**
     * Any case outside 0 to 5, negative values included, falls through to the else branch and
     * needs a StudyGroupBottomView receiver.
     */
    override operator fun invoke(): Any {
        when (case) {
            0 -> {
                val logTree = Logger.tree
                logTree.verbose("GPTRemoteConfig")
                logTree.debug("initAdjust")
                val app = receiver as ScanApp
                val config = AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", "production")
                // The initial flag comes from the user cached at this moment: an under13 of 0
                // disables COPPA compliance, and any other value, such as 1, enables it.
                config.setCoppaCompliantEnabled(UserInfoUtils.currentUser().under13 != 0)
                // The listener is registered before Adjust starts, so a later user load with
                // under13 of 0 can still change this same config object.
                UserManager.userInfoCallbacks.add(AdjustCoppaListener(config))
                if (DeveloperConfig.isOpenDeveloperMode) {
                    logTree.verbose("Adjust_config")
                    logTree.debug("setCoppaCompliantEnabled " + (UserInfoUtils.currentUser().under13 != 0))
                }
                Adjust.onCreate(config)
                // Set only after Adjust.onCreate returns; if onCreate throws, the flag stays
                // unset.
                AdjustState.isInitialized = true
                return Unit
            }
            1 -> return Identity.getSignInClient((receiver as GoogleLoginHelper).context)
            2 -> {
                (receiver as AgentListFragment).viewModel.queryAgentList()
                return Unit
            }
            3 -> {
                val activity = receiver as StudyGroupChatActivity
                val groupId = activity.viewModel.groupInfo.value?.getGroupId()
                // When no group info is loaded yet, the scan action is still reported, with an
                // empty group id.
                StatTracker.trackGroupAction(groupId ?: "", AnalyticsReporter.GroupAction.SCAN, null)
                val launcher = activity.pageLauncher
                LRouter.build("/quavaro/StudyGroupCamera")
                    .withBoolean("onlyCrop", false)
                    .withBoolean("hideSuperAI", false)
                    .withActivityLaunch(launcher)
                    .navigation(AppContext.get())
                return Unit
            }
            4 -> {
                (receiver as EarnRewardFragment).homeViewModel.rewardActionEvent.value = true
                return Unit
            }
            5 -> {
                val taskId = TaskType.STUDY_GROUP_INVITE.id.toString()
                val params = HashMap<String, Any?>()
                params["type"] = taskId
                params["class"] = "1"
                params["user_type"] = UserInfoUtils.currentUser().getReportUserType()
                // The click event is logged before the invite callback runs and the mission event
                // after it returns, so a throwing callback leaves only the first event recorded.
                EventTracker.logEvent("task_click", params)
                (receiver as StudyGroupTaskView).onInviteClick.invoke()
                EventTracker.logEvent("studygroup_mission", mapOf("type" to "2"))
                return Unit
            }
            else -> {
                (receiver as StudyGroupBottomView).updateSendButton()
                return Unit
            }
        }
    }
}

// The Earn tab's home view model (the activity's), as the case reads it.
private val EarnRewardFragment.homeViewModel get() = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
