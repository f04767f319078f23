package com.draratec.torralin.home.hub.studygroup.chat

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.util.MiscUtils
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.strings.R

class ChatCreateRewardHandler(
    private val activity: StudyGroupChatActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // p1 is a triple: the first item is a Boolean, the second a Number, and the third
                // is not read.
                val uiFlag = p1 as Triple<*, *, *>
                // Updates from another group's live room are ignored.
                if (activity.groupId != LiveKitManager.groupId) return
                val enabled = uiFlag.first as Boolean
                val elapsed = (uiFlag.second as Number).toLong()
                // Only an enabled flag with an elapsed value of exactly zero sets errorCode to
                // 1049 on the view model.
                if (enabled && elapsed == 0L) {
                    (activity.viewModel as StudyGroupChatViewModel)
                        .errorCode.value = 1049
                }
            }
            else -> {
                val taskReward = p1 as TaskReward
                if (taskReward.success) {
                    var hostActivity: FragmentActivity? = activity.requireActivity
                    val content = activity.getString(
                        R.string.group_study_create_success,
                        "5",
                        activity.getSuperAiLabel()
                    )
                    val onDismiss = ChatRewardDialogCallback(activity, 1)
                    val hasVipUi = UserInfoUtils.isCurrentUserVip()
                    // Fall back to the top activity when no host activity is available
                    if (hostActivity == null) {
                        // The top activity must be a FragmentActivity here, because its fragment
                        // manager shows the dialog.
                        hostActivity = ActivityUtils.getTopActivity() as FragmentActivity
                    }
                    val dialog = StudyGroupRewardDialog()
                    // Content and the VIP flag go in as fragment arguments, which are kept when
                    // the dialog is recreated.
                    dialog.arguments = bundleOf(
                        "EXTRA_CONTENT" to content,
                        "EXTRA_VIP_UI" to hasVipUi
                    )
                    // The dismiss callback is set before show, so it is in place however soon the
                    // dialog closes.
                    dialog.onDismissListener = onDismiss
                    dialog.show(hostActivity.supportFragmentManager, dialog.dialogTag())
                }
            }
        }
    }
}

// What the cases call under other names here: the live room's group, the Super AI label, the reward dialog's close
// step (this version's confirmAction, run as the dialog closes) and its tag.
private val LiveKitManager.groupId get() = getGroupId()
private fun StudyGroupChatActivity.getSuperAiLabel() = MiscUtils.getSuperAiLabel(this)
private var StudyGroupRewardDialog.onDismissListener: (() -> Unit)?
    get() = confirmAction
    set(value) { confirmAction = value }
private fun StudyGroupRewardDialog.dialogTag() = getLogTag()

/** The group-created reward dialog closed: the Earn tasks are read again (their claim was pending as the chat opened). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun ChatRewardDialogCallback(activity: StudyGroupChatActivity, kind: Int): () -> Unit = { activity.earnViewModel.loadUserTasks() }
