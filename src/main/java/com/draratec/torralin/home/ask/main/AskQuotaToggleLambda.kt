/*
 * Dispatches on kind. Kind 0 updates the usage banner and checks whether the last message needs
 * the Super AI run-out dialog. Any other kind sets the GPT-4 toggle from a Boolean argument, and
 * the cast throws if the argument is anything else.
 */
package com.draratec.torralin.home.ask.main

import androidx.core.view.isVisible
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.bindUsageBanner
import com.draratec.torralin.home.databinding.FragmentAskBinding

/**
 * Lambda dispatcher; [kind] selects the behaviour.
 */
internal class AskQuotaToggleLambda(private val kind: Int, private val fragment: AskFragment) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val binding = fragment.binding as FragmentAskBinding
                // The banner shows only for non-VIP users, and never on a ChatHistoryFragment.
                if (fragment !is ChatHistoryFragment && !UserInfoUtils.isCurrentUserVip()) {
                    binding.quotaCl.bindUsageBanner(true, StatSource.ASK.value)
                    binding.quotaCl.isVisible = true
                } else {
                    binding.quotaCl.isVisible = false
                }

                val vm = fragment.viewModel as AskViewModel
                // With no messages there is nothing to check, and last() below would throw on an
                // empty list.
                if (vm.messages.size <= 0) {
                    return Unit
                }

                val recvMessage = vm.messages.last()
                // Only the other side's reply with a non-empty avatar goes on to the run-out
                // check, so a last message of the user's own returns here.
                if (recvMessage.isMine) return Unit
                val ai = recvMessage.avatar
                if (ai.isNullOrEmpty()) return Unit


                // For a non-VIP user with no Super AI uses left and the toggle on, the run-out dialog
                // shows now if the reply is done; otherwise pendingDone is set.
                if (!AuthManager.hasSuperAIAccess() && !UserInfoUtils.isCurrentUserVip()) {
                    if (binding.gpt4ToggleView.toggle) {
                        if (recvMessage.isDone) {
                            fragment.showSuperAiRunOutDialog()
                        } else {
                            // The reply is still streaming, so this flag records that the dialog
                            // is owed once it is done.
                            vm.pendingDone = true
                        }
                    }
                }
                Unit
            }

            else -> {
                (fragment.binding as FragmentAskBinding).gpt4ToggleView.toggle = arg as Boolean
                Unit
            }
        }
    }
}
