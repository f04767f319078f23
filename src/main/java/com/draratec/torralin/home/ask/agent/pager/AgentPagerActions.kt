package com.draratec.torralin.home.ask.agent.pager

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.PermissionType
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.CallAiVoiceCoroutine
import com.draratec.torralin.home.ask.main.ChatContextStore
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.strings.R
import util.StringResolver

// The agent pager's cases of the merged dispatchers BaseActionFunction (1) and FlashCardSetTaskAction (1): the title bar's
// new-chat and call buttons.

/** The title bar's new chat: the current Ask page starts over with its seed messages. */
class AgentPagerNewChat(private val target: Any, private val actionId: Int) : () -> Any? {
    override fun invoke(): Any? {
        val current = (target as AgentPagerFragment).currentAskFragment ?: return Unit
        val vm = current.viewModel
        // Captured before the reset, so the event and the share title see the old chat.
        val hasMessages = vm.hasHistory()
        AnalyticsReporter.logEvent("new_chat_click", linkedMapOf("type" to if (hasMessages) "2" else "1"), 4)
        vm.resetConversation()
        ChatContextStore.clearHistory(vm.pageScene)
        current.clearChatView()
        if (hasMessages) current.hideShareTitle()
        val messages = vm.defaultMessages()
        messages.forEach { vm.addMessage(it) }
        current.loadMessages(messages)
        return Unit
    }
}

/** The title bar's call: a voice conversation with the agent, once the meeting, login, sending and voice-access checks pass. */
class AgentPagerCall(private val receiver: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val fragment = (receiver as AgentPagerFragment).currentAskFragment ?: return Unit
        if (LiveKitManager.isConnected()) {
            ToastUtils.showToast(fragment.getString(R.string.meeting_voice_not_allow))
            return Unit
        }
        AnalyticsReporter.logEvent("voice_click", LinkedHashMap(), 4)
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login").withString("source", "").navigation(fragment.requireContext())
        } else if (fragment.viewModel.sendState.value == AskViewModel.SendState.SENDING) {
            ToastUtils.showToast(StringResolver.getString(R.string.ask_generating_not_complete, null))
        } else if (!AuthManager.hasVoiceAccess()) {
            if (UserInfoUtils.needsPurchase()) {
                SuperAiPackDialogs.show(fragment.requireActivity())
            } else {
                val dialog = SuperAIReadyDialog()
                dialog.arguments = Bundle().apply { putBoolean("voice", true) }
                dialog.show(fragment.childFragmentManager, dialog.getLogTag())
            }
            val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") == 0
            AnalyticsReporter.logEvent("system_permission",
                linkedMapOf("class" to PermissionType.MIC.value, "state" to if (granted) "1" else "2"), 4)
        } else {
            fragment.launchWithOwner { CallAiVoiceCoroutine(fragment).callAi() }
        }
        return Unit
    }
}
