/*
 * Dispatches one of several no-argument UI actions picked by an integer kind, casting the untyped
 * receiver to the screen or view model that kind expects. Kind 0 builds the finish dialog for a
 * flash card set, 1 runs the voice-button flow on the agent pager's current ask fragment, 2 marks
 * an ask as sending, 3 makes a loading dialog, 4 reloads the math tutor, and any other kind
 * handles the plugin reward task. Branches that only act return Unit, so callers get either the
 * created object or Unit.
 */
package com.draratec.torralin.flashcards.set

import appcontext.AppContextHolder
import app.model.TaskStatus
import app.model.TaskType
import util.StringResolver
import appcontext.AppContextHolder as TopActivity
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UiActionHandler
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.PermissionType as StatClass
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.flashcards.FinishMockDialog
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.CallAiVoiceCoroutine
import com.draratec.torralin.home.ask.main.DefaultNavCallback
import com.draratec.torralin.home.ask.main.dialog.SuperAIOptDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.hub.tutor.MathTutorViewModel
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R

/** No-argument action; [kind] selects which action runs on [receiver]. */
class FlashCardSetTaskAction(private val receiver: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> FinishMockDialog(UiActionHandler(receiver as FlashCardSetActivity, 2))
            1 -> {
                // With no current ask fragment the whole voice flow is skipped and the branch just
                // returns Unit.
                val fragment = (receiver as AgentPagerFragment).currentAskFragment
                if (fragment != null) {
                    if (LiveKitManager.isInMeeting()) {
                        ToastUtils.show(fragment.getString(R.string.meeting_voice_not_allow))
                    } else {
                        AnalyticsReporter.logEvent("voice_click", LinkedHashMap(), 4)
                        // Checks stop at the first that applies: not logged in routes to login, an
                        // answer still sending shows a toast, missing voice access shows a dialog
                        // and reports mic permission, and only otherwise does the voice call
                        // start.
                        if (!UserManager.isLogin()) {
                            LRouter.build("/quavaro/Login")
                                .withString("source", "")
                                .navigation(TopActivity.get(), DefaultNavCallback())
                        } else if (fragment.viewModel.sendState.value == AskViewModel.SendState.SENDING) {
                            ToastUtils.show(StringResolver.getString(R.string.ask_generating_not_complete, null))
                        } else if (!AuthManager.hasVoiceAccess()) {
                            // Users who need to buy get the pack dialogs; others get the ready
                            // dialog with its voice argument set to true.
                            if (UserInfoUtils.needsPurchase()) {
                                SuperAiPackDialogs.show(fragment.requireActivity())
                            } else {
                                val dialog = SuperAIReadyDialog()
                                val bundle = Bundle()
                                bundle.putBoolean("voice", true)
                                dialog.arguments = bundle
                                dialog.show(fragment.childFragmentManager, dialog.dialogTag)
                            }
                            // Report whether the microphone permission is already granted
                            val permissionState = if (ContextCompat.checkSelfPermission(
                                    AppContextHolder.getApp(),
                                    "android.permission.RECORD_AUDIO"
                                ) != 0
                            ) 0 else 1
                            val params = LinkedHashMap<String, Any?>()
                            params["class"] = StatClass.MIC.value
                            // PERMISSION_GRANTED is 0, so a granted mic gives permissionState 1
                            // and reports "1"; a denied mic gives 0 and reports "2".
                            params["state"] = if (permissionState != 0) "1" else "2"
                            AnalyticsReporter.logEvent("system_permission", params, 4)
                        } else {
                            fragment.launchWithOwner { CallAiVoiceCoroutine(fragment).callAi() }
                        }
                    }
                }
                Unit
            }
            2 -> {
                val fragment = receiver as AskFragment
                val sendState = fragment.viewModel.sendState
                val state = AskViewModel.SendState.SENDING
                // The same SENDING value goes to the view model's state and straight to the input
                // view, so both show sending.
                sendState.sendValue(state)
                fragment.binding.inputView.updateSendState(state)
                Unit
            }
            3 -> LoadingDialog((receiver as SuperAIOptDialog).requireContext())
            4 -> {
                (receiver as MathTutorViewModel).reload()
                Unit
            }
            else -> {
                val taskType = TaskType.PLUGIN
                // The plugin task's id is reported as a string under "type", alongside its class
                // and the user type.
                val taskId = taskType.id.toString()
                val fragment = receiver as EarnRewardFragment
                val taskClass = fragment.getTaskClass(taskType)
                val params = HashMap<String, Any?>()
                params["type"] = taskId
                params["class"] = taskClass
                params["user_type"] = UserInfoUtils.currentUser().getReportUserType()
                AnalyticsReporter.logEvent("task_click", params, 4)
                // If the task result or its task list is null, or no task has the plugin id, only
                // the click event is logged.
                val task = fragment.viewModel.getTaskResult()?.tasks
                    ?.firstOrNull { it.id == TaskType.PLUGIN.id }
                if (task != null) {
                    // An unfinished task logs class "1" and opens the plugin web page; a finished
                    // one logs class "2" and claims the task, ignoring the claim's result.
                    if (task.status != TaskStatus.COMPLETE.value) {
                        AnalyticsReporter.send(4, "class", "1", "plugin_go")
                        LRouter.build("/quavaro/WebPage")
                            .withString("extra_url", "https://app.example/ext?utm_source=APP&utm_medium=Popup")
                            .navigation(TopActivity.get())
                    } else {
                        AnalyticsReporter.send(4, "class", "2", "plugin_go")
                        fragment.claimTask(TaskType.PLUGIN.id) { }
                    }
                }
                Unit
            }
        }
    }
}

/** The tag a dialog is shown under (its own getLogTag). */
internal val BaseDialogFragment.dialogTag: String get() = getLogTag()
