/*
 * Turns the study group call's microphone on or off through LiveKitManager.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.livekit.LiveKitManager

internal suspend fun StudyGroupChatViewModel.setMicrophoneEnabledCoroutine(enable: Boolean) {
    LiveKitManager.setMicrophoneEnabled(enable)
}
