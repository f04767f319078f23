package com.draratec.torralin.home.hub.studygroup.chat

import listener.PermissionCallback as ResultCallback

public class PermissionResultCallback(
    private val activity: StudyGroupChatActivity,
    private val clearTask: Boolean
) : ResultCallback {
    public override fun onResult(result: Boolean) {
        // A denied result leaves the user on this screen without leaving to home.
        if (!result) return
        activity.leaveToHome(true, clearTask)
    }
}
