/*
 * Mode 0 shows the Boolean mute state on the title's mic icon. Other modes ignore the argument and
 * call joinGroupRoom on the activity.
 */
package com.draratec.torralin.home.hub.studygroup.chat

class ChatMicMuteHandler(
    private val activity: StudyGroupChatActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean argument makes this cast throw.
                val isMuted = p1 as Boolean
                activity.binding.titleView.setMicMuted(isMuted)
            }

            else -> {
                activity.joinGroupRoom()
            }
        }
    }
}

// The title's mic icon, a property in this version's title view.
private fun com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupTitleView.setMicMuted(muted: Boolean) { micMuted = muted }
