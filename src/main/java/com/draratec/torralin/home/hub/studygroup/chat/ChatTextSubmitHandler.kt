/*
 * Mode 0 sends the submitted String through the activity's sendMessage. Other modes ignore the
 * argument and ask the chat view model to send for the current LiveKit room id, passing false as
 * the second argument.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.livekit.LiveKitManager

class ChatTextSubmitHandler(
    private val activity: StudyGroupChatActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val t = p1 as String
                activity.sendMessage(t)
            }

            else -> {
                (activity.viewModel as StudyGroupChatViewModel)
                    .sendMessage(LiveKitManager.roomId, false)
            }
        }
    }
}

// The LiveKit room this version's manager names by its getter.
private val LiveKitManager.roomId get() = getRoomId()
