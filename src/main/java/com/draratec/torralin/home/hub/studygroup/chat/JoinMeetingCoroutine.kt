package com.draratec.torralin.home.hub.studygroup.chat

import com.blankj.utilcode.util.a_2
import com.draratec.torralin.common.kts.requestPermission
import com.draratec.torralin.common.network.model.JoinStudyGroupResult

suspend fun joinMeetingCoroutine(
  activity: StudyGroupChatActivity,
  roomId: String,
  roomInfo: JoinStudyGroupResult,
  needShareRoom: Boolean,
) {
  // No request is made when a_2.b returns true for RECORD_AUDIO. The join runs in both cases, with
  // the outcome passed as hasPermission.
  val hasPermission =
    if (a_2.b("android.permission.RECORD_AUDIO")) {
      true
    } else {
      requestPermission("android.permission.RECORD_AUDIO", null)
    }
  activity.viewModel.joinMeeting(activity.groupId, roomInfo, roomId, hasPermission, needShareRoom)
}
