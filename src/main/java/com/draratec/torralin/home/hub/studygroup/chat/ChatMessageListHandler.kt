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
                // Every message in the batch is passed with isLatest = true, not only the last
                // one.
                messages.forEach {
                    StudyGroupChatActivity.handleMeetingUserInvite(
                        activity, it, isLatest = true
                    )
                }
            }

            else -> {
                // Other modes ignore p1 and re-read the Super AI state from AuthManager for the
                // bottom bar.
                activity.binding.bottomView.setSuperAIOpen(AuthManager.isSuperAiOpen(null))
            }
        }
    }
}
