/*
 * Runs one of several callback bodies, chosen by the action id fixed at construction, so a single
 * function type can serve as a listener or observer for different screens and helpers. Each branch
 * casts both target and the incoming value to the types it expects, so a mismatch throws
 * ClassCastException. Ids 0 to 10 each have their own branch, and any other id falls into the OCR
 * quota branch. The caller only gets side effects, because every call returns Unit.
 */
package com.draratec.torralin.common.auth

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import app.api.ApiError
import com.blankj.utilcode.util.KeyboardUtils
import ext.orZero
import util.StringResolver
import androidx.activity.result.IntentSenderRequest
import android.view.View
import com.draratec.torralin.common.base.mvvm.BaseListViewModel
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult
import com.draratec.torralin.common.network.model.GameUnit
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.ErrorLogger
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.flashcards.list.EventDispatcher
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.hub.ap.ApHeartManager.currentStarCount
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.studygroup.camera.GeneralOcrFragment
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity
import com.draratec.torralin.strings.R
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.caldazo.fcard.list.entity.FCardListEventEntity
import io.livekit.android.room.participant.Participant
import timber.log.Timber

class MultiActionHandler(val target: Any, val actionId: Int) : (Any?) -> Any {

    /**
     * The type of p depends on actionId: a sign-in result, a throwable, a list event, text, a
     * flag, a question result, a unit, a participant, a group or a quota response.
     */
    override fun invoke(p: Any?): Any {
        when (actionId) {
            0 -> { // GoogleLoginHelper
                val helper = target as GoogleLoginHelper
                val result = p as BeginSignInResult
                // Launching the one-tap intent may throw. A failure is printed, reported under the
                // helper's tag and handed to its error handler instead of propagating.
                runCatching {
                    helper.oneTapLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
                }.onFailure { error ->
                    error.printStackTrace()
                    ErrorLogger.reportError(helper.tag, error)
                    helper.errorHandler(error)
                }
            }

            1 -> { // BaseListViewModel
                // The throwable is only cast and never read. The current list is passed through
                // adaptList and sent again, and a null list is treated as empty.
                p as Throwable
                val model = target as BaseListViewModel<Any>
                model.items.sendValue(model.adaptList((model.items.value ?: emptyList()).toMutableList()))
            }

            2 -> { // FlashCardListActivity
                val p = p as FCardListEventEntity
                val title = StringResolver.getString(R.string.flash_card_delete_set_title, null)
                val confirm = StringResolver.getString(R.string.common_delete, null)
                val cancel = StringResolver.getString(R.string.common_no, null)
                val activity = target as FlashCardListActivity
                // Confirming hands off to EventDispatcher with code 0, the activity and the event.
                ConfirmDialog.show(
                    activity,
                    content = title,
                    confirmText = confirm,
                    cancelText = cancel,
                    onConfirm = EventDispatcher(0, activity, p)
                )
                // A missing item or id becomes 0, so set_id is then "0".
                val id = p.item?.id.orZero().toString()
                AnalyticsReporter.logEvent("flashcards_edit", mapOf("class" to "2", "set_id" to id))
            }

            3 -> {
                val p = p as Throwable
                // Only an ApiError is examined for its response code. Any other error code does
                // nothing.
                if (p is ApiError) {
                    // Code 1049 opens the study group chat, with target used as the group id. The
                    // Any other kind of error shows the generic network toast.
                    if (p.responseCode == 1049) {
                        AppNavigator.navigateToStudyGroupChat(target as String)
                    }
                } else ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
            }

            4 -> { // EditProfileActivity
                // The edited text is ignored, because each change simply re-evaluates whether the
                // save button shows.
                val p = p as Editable
                (target as EditProfileActivity).updateSaveButtonVisibility()
            }

            5 -> {
                val p = p as Throwable
                // The error is printed, and target's observers are sent an empty list in place of
                // a result.
                p.printStackTrace()
                (target as MutableLiveData<List<*>>).sendValue(emptyList<Any>())
            }

            6 -> { // ChatHistoryFragment
                val p = p as Boolean
                // Only true shows the keyboard on the input field, and false does nothing.
                if (p) KeyboardUtils.showSoftInput((target as ChatHistoryFragment).binding.inputView.edit)
            }

            7 -> { // ApChallengeQuestionActivity
                // The result value is ignored, and its arrival only triggers loading the next
                // question.
                val p = p as ApChallengeQuestionsResult
                (target as ApChallengeQuestionActivity).viewModel.loadNextQuestion()
            }

            8 -> { // ApUnitMapActivity
                val p = p as GameUnit
                val activity = target as ApUnitMapActivity
                // For example, unit number 3 gives the ap_unit string followed by " 3".
                val title = "${activity.getString(R.string.ap_unit)} ${p.unitNo}"
                val star =
                    if (UserInfoUtils.isCurrentUserVip()) -1 else currentStarCount()
                activity.binding.topBanner.updateContent(title, p.unitDesc, p.themeColor, star)
            }

            9 -> { // StudyGroupChatActivity
                val p = p as Participant?
                val activity = target as StudyGroupChatActivity
                // Updates apply only while this activity's group equals LiveKitManager's current
                // group. A null participant is still passed on and is logged by name as null.
                if (activity.groupId == LiveKitManager.getGroupId()) {
                    activity.updateMeetingUserList(p)
                    Timber.tag("MEETING").d("livedata primarySpeaker speaker:" + p?.name)
                }
            }

            10 -> { // StudyGroupListActivity
                val p = p as GroupInfoWrap
                val activity = target as StudyGroupListActivity
                // Whether the create tips are visible decides showCreateReward. A null group id is
                // sent as an empty string, and the list activity finishes after navigating.
                val isShowCreateTips = activity.binding.layoutCreateTips.root.visibility == View.VISIBLE
                AppNavigator.navigateToStudyGroupChat(
                    groupId = p.data.groupID ?: "",
                    showCreateReward = isShowCreateTips
                )
                activity.finish()
            }

            else -> { // GeneralOcrFragment
                val p = p as QuotaResponse
                // The quota response is ignored. When the user is not logged in and the toggle is
                // on, the login state is set with both flags false and the toggle is switched off.
                if (!AuthManager.isLoggedIn()) {
                    val binding = (target as GeneralOcrFragment).binding
                    if (binding.gpt4ToggleView.toggle) {
                        AuthManager.setLoginState(false, false)
                        binding.gpt4ToggleView.toggle = false
                    }
                }
            }
        }
        return Unit
    }
}
