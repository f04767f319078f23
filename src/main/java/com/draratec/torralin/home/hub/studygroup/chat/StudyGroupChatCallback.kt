package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import app.util.MiscUtils
import app.model.TaskType

/**
 * actionType picks the behaviour. TYPE_INVITE_BUBBLE expects a ChatListEventClick, and any other
 * value expects a nullable UserTaskResult. A mismatched argument fails the cast.
 */
class StudyGroupChatCallback(
    private val activity: StudyGroupChatActivity,
    private val actionType: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (actionType) {
            TYPE_INVITE_BUBBLE -> {
                val currentActivity = activity
                val info = p1 as ChatListEventClick
                // Clicks that arrive after the activity starts finishing are ignored.
                if (currentActivity.isFinishing) return
                val message = info.message ?: return
                when (message.type) {
                    // Type 15 messages carry the target room id in source. An empty source does
                    // nothing.
                    15 -> {
                        val sourceRoomId = message.source.orEmpty()
                        if (sourceRoomId.isEmpty()) return
                        currentActivity.joinGroupRoom(roomId = sourceRoomId)
                    }

                    16 -> {
                        // A missing task result leaves the list empty, so task becomes null.
                        val tasks = currentActivity.earnViewModel.userTaskResult.value?.tasks.orEmpty()
                        val task = tasks.firstOrNull { it.id == TaskType.STUDY_GROUP_INVITE.value }
                        val isMyOwnGroup = currentActivity.viewModel.groupInfo.value?.isMyGroup == true
                        // The invite is started automatically only in the user's own group while
                        // the invite task is unfinished.
                        val autoLaunchInvite =
                            isMyOwnGroup && !StudyGroupChatActivity.Companion.isTaskFinished(task)
                        val viewModel = currentActivity.viewModel
                        viewModel.launchOnLifecycleScope(
                            loadingState = viewModel.loadingState,
                            showLoading = true,
                            coroutine = InviteMemberCoroutine(viewModel, autoLaunchInvite, null)
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                val currentActivity = activity
                val result = p1 as UserTaskResult?
                val tasks = result?.tasks.orEmpty()
                val task = tasks.firstOrNull { it.id == TaskType.STUDY_GROUP_INVITE.value }
                // A missing task result also counts as unfinished here.
                val isTaskUnClaim = !StudyGroupChatActivity.Companion.isTaskFinished(task)
                val hasInviteTask = isTaskUnClaim
                // The dialog appears once per pending entry. Clearing the flag afterwards stops
                // later task updates from showing it again.
                if (currentActivity.hasPendingEntry) {
                    // An unfinished invite task gets the invite-reward texts. Otherwise the
                    // meeting-create alert is shown with no extra line.
                    val title = if (isTaskUnClaim) {
                        currentActivity.getString(R.string.group_study_invite_dialog_title)
                    } else {
                        currentActivity.getString(R.string.meeting_create_alert_title)
                    }
                    val content = if (isTaskUnClaim) {
                        currentActivity.getString(R.string.group_study_invite_dialog_content)
                    } else {
                        currentActivity.getString(R.string.meeting_create_alert_desc)
                    }
                    val more = if (isTaskUnClaim) {
                        // "15" and the super AI label fill the extra string's two format
                        // arguments.
                        currentActivity.getString(
                            R.string.group_study_invite_dialog_content_extra,
                            15.toString(),
                            MiscUtils.getSuperAiLabel(currentActivity)
                        )
                    } else {
                        ""
                    }
                    ConfirmDialog.Builder.show(
                        activity = currentActivity,
                        title = title,
                        content = content,
                        more = more,
                        positiveButtonText = currentActivity.getString(R.string.invite_friends),
                        negativeButtonText = currentActivity.getString(R.string.login_not_now),
                        onPositiveClick = ChatMicMuteHandler(
                            activity = currentActivity,
                            actionType = 1
                        )
                    )
                    currentActivity.hasPendingEntry = false
                }
                // The bubble is refreshed on every task update, whether or not the dialog was
                // shown.
                currentActivity.binding.inviteBubble.setHasInviteTask(hasInviteTask)
            }
        }
    }

    companion object {
        private const val TYPE_INVITE_BUBBLE: Int = 0
    }
}
