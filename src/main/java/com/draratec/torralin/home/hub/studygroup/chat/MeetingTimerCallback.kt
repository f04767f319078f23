package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.strings.R
import util.StringResolver

class MeetingTimerCallback(
  private val activity: StudyGroupChatActivity,
  private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        // Kind 0 receives elapsed seconds: 125 shows as "02:05", and 6000 as "100:00". A null
        // value throws at the !! below.
        val seconds = arg as Long?
        if (activity.groupId != LiveKitManager.currentGroupId()) return Unit
        activity.binding.titleView.setGroupDesc(
          StringResolver.resolve(
            R.string.meeting_study_time,
            String.format("%02d:%02d", seconds!! / 60, seconds % 60),
          )
        )
        activity.setMeetingMode(true)
        activity.updateMeetingUserList(null)
        activity.refreshMeetingState()
        Unit
      }

      else -> {
        // Any other kind expects a Throwable, and the cast throws for anything else.
        arg as Throwable
        activity.showToast("IM Connect Error", 0)
        activity.finish()
        Unit
      }
    }
  }
}

// What the clock calls under other names here: the live room's group, the title's description, and the meeting's
// members read again (this version's refreshJoinedUsers; its refreshMeetingState leaves a closed room).
private fun LiveKitManager.currentGroupId() = getGroupId()
private fun com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupTitleView.setGroupDesc(desc: String) { groupDesc = desc }
private fun StudyGroupChatActivity.refreshMeetingState() = viewModel.refreshJoinedUsers(groupId)
