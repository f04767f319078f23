/*
 * Mode 0 ignores its argument and clears the meeting user list when the LiveKit manager's current
 * group differs from this chat's group. Other modes take a TaskReward; on success they show the
 * invite-success reward dialog and reload the Earn tasks. A reward that did not succeed does
 * nothing.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.strings.R

class ChatLiveTaskHandler(
    private val activity: StudyGroupChatActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                if (LiveKitManager.groupId != activity.groupId) {
                    activity.updateMeetingUserList(null)
                }
            }

            else -> {
                val taskReward = p1 as TaskReward
                if (taskReward.success) {
                    StudyGroupRewardDialog.StudyGroupRewardDialogLauncher.show(
                        activity.requireActivity,
                        activity.getString(
                            R.string.group_study_invited_success, "5", "\u26a1\ufe0f"
                        )
                    )
                    // The tasks reload right after the dialog is shown. ChatCreateRewardHandler's
                    // path reloads only when its dialog is dismissed.
                    activity.earnViewModel.loadUserTasks()
                }
            }
        }
    }
}

// The live room's group this version's manager names by its getter.
private val LiveKitManager.groupId get() = getGroupId()
