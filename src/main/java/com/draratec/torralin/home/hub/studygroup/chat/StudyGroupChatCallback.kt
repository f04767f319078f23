/*
 * Handles the chat screen's invite events, reading its one argument by the action type fixed at
 * construction. With type 0 the argument is a chat-list click: a message of type 15 joins the room
 * named in its source, and one of type 16 has the view model make the group's invite link while
 * the loading state shows. Any other type takes a task result, finds the study-group invite task,
 * and updates the invite bubble with it. When the activity holds a pending entry, that branch also
 * shows a confirm dialog once and clears the flag.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.kts.launchOnLifecycleScope as launchInViewModel
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import app.util.MiscUtils
import app.model.TaskType

class StudyGroupChatCallback(
    private val activity: StudyGroupChatActivity,
    private val actionType: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (actionType) {
            TYPE_INVITE_BUBBLE -> {
                val currentActivity = activity
                // The cast throws unless p1 is a ChatListEventClick, null included; the finishing
                // check runs only after it.
                val info = p1 as ChatListEventClick
                if (currentActivity.isFinishing) return
                val message = info.message ?: return
                when (message.type) {
                    15 -> {
                        // A missing source becomes "", and an empty id leaves nothing to join, so
                        // the click is dropped.
                        val sourceRoomId = message.source.orEmpty()
                        if (sourceRoomId.isEmpty()) return
                        // Goes through the helper below, which passes the id as the activity's
                        // join reason.
                        currentActivity.joinGroupRoom(roomId = sourceRoomId)
                    }

                    16 -> {
                        val tasks = currentActivity.earnViewModel.userTaskResult.value?.tasks.orEmpty()
                        val task = tasks.firstOrNull { it.id == TaskType.STUDY_GROUP_INVITE.value }
                        val isMyOwnGroup = currentActivity.viewModel.groupInfo.value?.isMyGroup == true
                        // True only for the group's owner whose invite task is not finished, e.g.
                        // owner with the task still open gives true, and a non-owner gives false
                        // whatever the task.
                        val autoLaunchInvite =
                            isMyOwnGroup && !currentActivity.isTaskFinished(task)
                        val viewModel = currentActivity.viewModel
                        // showLoading is true, so the helper hands loadingState to the launch and
                        // the screen shows loading until the link is made.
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
                // A null result gives an empty task list, so no invite task is found and the
                // bubble and dialog are driven by isTaskFinished(null).
                val result = p1 as UserTaskResult?
                val tasks = result?.tasks.orEmpty()
                val task = tasks.firstOrNull { it.id == TaskType.STUDY_GROUP_INVITE.value }
                val isTaskUnClaim = !currentActivity.isTaskFinished(task)
                val hasInviteTask = isTaskUnClaim
                // The dialog is shown only while the flag is set; clearing it below means later
                // results only refresh the bubble.
                if (currentActivity.hasPendingEntry) {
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
                    // The extra line is built only for an open task, from the number 15 and the
                    // label MiscUtils gives; a finished task shows no extra text.
                    val more = if (isTaskUnClaim) {
                        currentActivity.getString(
                            R.string.group_study_invite_dialog_content_extra,
                            15.toString(),
                            MiscUtils.getSuperAiLabel(currentActivity)
                        )
                    } else {
                        ""
                    }
                    // The helper below wraps the handler as the dialog's confirm callback, so it
                    // runs only on the positive button.
                    ConfirmDialog.Builder.show(
                        activity = currentActivity,
                        title = title,
                        content = content,
                        more = more,
                        positiveButtonText = currentActivity.getString(R.string.invite_friends),
                        negativeButtonText = currentActivity.getString(R.string.login_not_now),
                        onPositiveClick = ChatMicMuteHandler(
                            activity = currentActivity,
                            mode = 1
                        )
                    )
                    currentActivity.hasPendingEntry = false
                }
                // Runs on every result in this branch, whether or not the dialog was shown.
                currentActivity.binding.inviteBubble.setHasInviteTask(hasInviteTask)
            }
        }
    }

    companion object {
        /**
         * Only 0 selects the click handling; every other action type is read as a task result.
         */
        private const val TYPE_INVITE_BUBBLE: Int = 0
    }
}

// What the cases call under other names here: the Earn tasks, the group's owner check, a view-model launch with its
// loading, the members' invite (this version's invite link of the group), the confirm dialog's texts and buttons
// (its confirm step runs the handler), the invite bubble's task flag, a room joined by its id (the screen's join with it).
private val com.draratec.torralin.reward.EarnViewModel.userTaskResult get() = userTaskResultEvent
private val com.draratec.torralin.common.im.wrap.GroupInfoWrap.isMyGroup get() = isMyGroup()
/**
 * The loading state reaches the launch only when showLoading is true; otherwise null is passed.
 */
private fun StudyGroupChatViewModel.launchOnLifecycleScope(
    loadingState: androidx.lifecycle.MutableLiveData<com.draratec.torralin.common.kts.StreamState>?,
    showLoading: Boolean,
    coroutine: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
) = launchInViewModel(state = loadingState?.takeIf { showLoading }, block = coroutine)
/**
 * The returned block makes the invite link for the current group, or for "" when no group info is
 * loaded.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun InviteMemberCoroutine(viewModel: StudyGroupChatViewModel, autoLaunchInvite: Boolean, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.inviteMeetingUsers(viewModel.groupInfo.value?.getGroupId().orEmpty()) }
private fun ConfirmDialog.Builder.show(
    activity: StudyGroupChatActivity, title: String, content: String, more: String,
    positiveButtonText: String, negativeButtonText: String, onPositiveClick: (Any?) -> Unit,
) = show(activity, title, content, more, positiveButtonText, negativeButtonText, onConfirm = { onPositiveClick(it) })
private fun com.draratec.torralin.home.hub.studygroup.chat.view.InviteFriendView.setHasInviteTask(has: Boolean) { hasInviteTask = has }
private fun StudyGroupChatActivity.joinGroupRoom(roomId: String) = joinGroupRoom(reason = roomId)
