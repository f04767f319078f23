/*
 * Maps an integer case index to one UI action on a target object, and each branch casts target to
 * the type it expects, so a target of another type makes that branch throw ClassCastException. The
 * branches show the nickname limit dialog, reload the inbox from page 1, leave the AP challenge,
 * confirm leaving a study group meeting, close the group editor, or handle the scholarship profile
 * task. Every numbered branch returns Unit, so an instance can be passed wherever a () -> Any?
 * callback is expected.
 */
package com.draratec.torralin.home.account.edit

import android.os.Parcelable
import app.chat.util.AskChatUtils
import app.model.TaskStatus
import app.model.TaskType
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.flashcards.list.ResultDispatcher
import com.draratec.torralin.home.account.feedback.inbox.InboxActivity
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.orc.OcrPathProvider
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R

/** Runs one of several UI actions on [target], chosen by [caseIndex]. */
class AccountEditAction(
  val target: Any,
  val caseIndex: Int,
) : () -> Any? {
  /**
   * Any caseIndex other than 0 to 5 falls to the default branch, which needs target to be a list
   * whose first item is a KType and returns that type's classifier.
   */
  override operator fun invoke(): Any? {
    return when (this.caseIndex) {
      0 -> {
        val editProfileActivity = this.target as EditProfileActivity
        val message = editProfileActivity.getString(R.string.nickname_input_type_limit)
        ConfirmDialog.Builder.show(
            editProfileActivity,
            content = message,
            cancelText = "",
            canCancel = false,
            inputLength = 0)
        Unit
      }
      1 -> {
        val it = (this.target as InboxActivity).viewModel
        // The page is reset to 1 before the load is started, so swapping these two calls changes
        // which page value the load sees.
        it.page = 1
        it.loadInboxMessage()
        Unit
      }
      2 -> {
        AnalyticsReporter.logEvent(4, "class", "1", "ap_challenge_leave_click")
        // The route is opened with the application context and a null extra_start_ap parcelable,
        // and the question activity is finished only after the navigation call returns.
        LRouter.build("/quavaro/ApChallenge")
            .withParcelable("extra_start_ap", null as Parcelable?)
            .navigation(AppContextHolder.getApp())
        (this.target as ApChallengeQuestionActivity).finish()
        Unit
      }
      3 -> {
        val studyGroupChatActivity = this.target as StudyGroupChatActivity
        // Nothing is shown when LiveKitManager has no room id, so the tap has no visible effect
        // outside an active meeting.
        if (LiveKitManager.getRoomId().isNotEmpty()) {
          // A null join result or room gives null here, which matches only a null user id. The
          // room owner gets two actions: end the meeting for all, which runs
          // AccountEditEventAction case 4 and sends with true, or leave now, which sends with
          // false.
          if (LiveKitManager.joinResult.value?.room?.ownerId ==
                  UserInfoUtils.getUserId()) {
            ConfirmDialog.Builder.show(
                studyGroupChatActivity,
                studyGroupChatActivity.getString(R.string.meeting_end_alert_title),
                studyGroupChatActivity.getString(R.string.meeting_end_alert_desc),
                "",
                studyGroupChatActivity.getString(R.string.meeting_end_for_all),
                studyGroupChatActivity.getString(R.string.meeting_leave_now),
                false,
                false,
                false,
                0,
                null,
                { AccountEditEventAction(studyGroupChatActivity, 4)() },
                { studyGroupChatActivity.viewModel.sendMessage(LiveKitManager.getRoomId(), false) })
          } else {
            // Non-owners get a single leave label, with no callback in the slot the owner dialog
            // uses for ending the meeting and ResultDispatcher case 6 in the other slot.
            ConfirmDialog.Builder.show(
                studyGroupChatActivity,
                studyGroupChatActivity.getString(R.string.meeting_end_alert_title),
                studyGroupChatActivity.getString(R.string.meeting_end_alert_desc),
                "",
                studyGroupChatActivity.getString(R.string.meeting_leave_now),
                "",
                false,
                false,
                false,
                0,
                null,
                null,
                ResultDispatcher(studyGroupChatActivity, 6))
          }
        }
        Unit
      }
      4 -> {
        (this.target as StudyGroupEditActivity).finish()
        Unit
      }
      5 -> {
        val profileComplete = TaskType.SCHOLARSHIP_EDITPROFILE
        val taskType = profileComplete.id.toString()
        val earnRewardFragment = this.target as EarnRewardFragment
        // The task_click event carries the task id as type and the fragment's current status code
        // for this task as class.
        val taskStatus = earnRewardFragment.getTaskStatusCode(profileComplete)
        val params = HashMap<String, Any>()
        params["type"] = taskType
        params["class"] = taskStatus
        params["user_type"] = UserInfoUtils.getUserInfo().getReportUserType()
        AnalyticsReporter.logEvent("task_click", params)
        // If the task result is null or holds no scholarship profile task, only the analytics
        // event above is sent.
        val tasks = earnRewardFragment.viewModel.getUserTaskResult2()?.tasks
        val task = tasks?.find {
            it.id == TaskType.SCHOLARSHIP_EDITPROFILE.id
         }
        if (task != null) {
          // An unfinished task opens the profile web page and logs true; a complete one is claimed
          // with an OcrPathProvider(1) callback and then logs false.
          if (task.status != TaskStatus.COMPLETE.value) {
            AskChatUtils.logScholarshipsTask(true)
            LRouter.build("/quavaro/WebPage")
                .withString("extra_url", "https://app.example/hybrid/scholarship-profile")
                .navigation(AppContextHolder.getApp())
          } else {
            earnRewardFragment.claimTask(TaskType.SCHOLARSHIP_EDITPROFILE.id,
                { OcrPathProvider(1)() })
            AskChatUtils.logScholarshipsTask(false)
          }
        }
        Unit
      }
      else -> ((this.target as List<*>)[0] as kotlin.reflect.KType).classifier
    }
  }
}
