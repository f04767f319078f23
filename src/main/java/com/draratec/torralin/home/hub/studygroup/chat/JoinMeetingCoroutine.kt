package com.draratec.torralin.home.hub.studygroup.chat

import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.kts.requestPermission
import com.draratec.torralin.common.network.model.JoinStudyGroupResult

suspend fun joinMeetingCoroutine(
  activity: StudyGroupChatActivity,
  roomId: String,
  roomInfo: JoinStudyGroupResult,
  needShareRoom: Boolean,
) {
  // No request is made when isGranted returns true for RECORD_AUDIO. The join runs in both cases, with
  // the outcome passed as hasPermission.
  val hasPermission =
    if (PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
      true
    } else {
      requestPermission("android.permission.RECORD_AUDIO", null)
    }
  activity.viewModel.joinMeeting(activity.groupId, roomInfo, roomId, hasPermission, needShareRoom)
}

// The meeting's room joined, the microphone on when permitted (this version's joinStudyGroup; it has no share-room step).
@Suppress("UNUSED_PARAMETER")
private suspend fun StudyGroupChatViewModel.joinMeeting(groupId: String, roomInfo: JoinStudyGroupResult, roomId: String, hasPermission: Boolean, needShareRoom: Boolean) =
  joinStudyGroup(roomInfo, joinToMic = hasPermission, fromCreate = false)
