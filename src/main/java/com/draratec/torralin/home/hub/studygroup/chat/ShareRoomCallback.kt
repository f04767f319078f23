/*
 * Ignoring its string, attaches a permission fragment to the activity with a
 * PermissionResultCallback built from the activity and shareRoom.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import app.util2.PermissionUtils

class ShareRoomCallback(
  private val activity: StudyGroupChatActivity,
  private val shareRoom: Boolean,
) : (String) -> Unit {
  override fun invoke(it: String) {
    PermissionUtils.attachPermissionFragment(
      activity,
      PermissionResultCallback(activity, shareRoom),
    )
  }
}
