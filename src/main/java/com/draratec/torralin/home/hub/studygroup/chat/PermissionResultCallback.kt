/*
 * When the permission is granted, leaves the chat for home, passing true and the stored clearTask
 * flag. A denial does nothing.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import listener.PermissionCallback

public class PermissionResultCallback(
    private val activity: StudyGroupChatActivity,
    private val clearTask: Boolean
) : PermissionCallback {
    public override fun onResult(result: Boolean) {
        if (!result) return
        activity.leaveToHome(true, clearTask)
    }
}
