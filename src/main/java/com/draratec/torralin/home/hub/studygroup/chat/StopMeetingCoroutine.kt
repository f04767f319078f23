/*
 * Leaves the study group's LiveKit room, first deleting the group on the server unless only the
 * caller is leaving.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.DeleteStudyGroupBody
import com.draratec.torralin.common.repository.QuavaRoRepository

internal suspend fun StudyGroupChatViewModel.stopMeetingCoroutine(roomId: String, onlySelf: Boolean) {
    if (!onlySelf) {
        QuavaRoRepository.api.deleteStudyGroup(
            QuavaRoRepository.getAuthorizationHeader(),
            DeleteStudyGroupBody(roomId = roomId)
        )
    }
    // This runs only after the awaited delete call returns.
    LiveKitManager.leaveRoom(onlySelf)
}
