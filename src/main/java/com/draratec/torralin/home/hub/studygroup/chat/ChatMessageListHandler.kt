/*
 * Mode 0 passes each message of a list to handleMeetingUserInvite, in list order, with the invite
 * check turned on. Other modes ignore the argument and set the bottom bar's Super AI switch from
 * AuthManager.isSuperAiOpen(null).
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.im.wrap.MessageWrap

class ChatMessageListHandler(
    private val activity: StudyGroupChatActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = p1 as List<MessageWrap>
                // An empty list makes no calls.
                messages.forEach {
                    activity.handleMeetingUserInvite(it, checkingIsCanInvite = true)
                }
            }

            else -> {
                activity.binding.bottomView.setSuperAIOpen(AuthManager.isSuperAiOpen(null))
            }
        }
    }
}

// The bottom bar's Super AI switch, a property in this version's bottom view.
private fun com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView.setSuperAIOpen(open: Boolean) { superAIOpen = open }
