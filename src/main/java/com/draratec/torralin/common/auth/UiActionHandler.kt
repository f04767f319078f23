/*
 * Performs one UI action, picked by the constructor type, for a target that each branch casts to
 * the screen or view model it serves; param is cast to that branch's input. Branches set activity
 * results, submit mock exercises, open deep links and reward questionnaires, react to errors with
 * state updates or toasts, drive web views through JavaScript and show dialogs. Every branch
 * returns Unit. Any type not listed goes to the EarnRewardFragment case. A target or param of the
 * wrong type for the chosen branch throws at the cast.
 */
package com.draratec.torralin.common.auth

import ad.config.model.Creative
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.ApiError
import status.LevelStatus as ApQuestionResult
import bundles.BundleBuilder
import app.chat.util.AskChatUtils
import app.ui2.TextUtils2.base64Decode
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.flashcards.FinishMockDialog
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity
import com.draratec.torralin.flashcards.set.DismissMockDialogAction
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.flashcards.set.MockExerciseSubmitTask
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.feedback.inbox.InboxActivity
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.SmartPDFViewModel
import com.draratec.torralin.home.hub.ap.question.ApQuestionViewModel
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.home.ask.main.FileStatus as FileUploadStatus
import handlers.LaunchCallbacks
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

class UiActionHandler(private val target: Any, private val type: Int) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (type) {
            0 -> { // Passes the current quota on to the wrapped callback
                @Suppress("UNCHECKED_CAST")
                val callback = target as (QuotaResponse) -> Unit
                // The target is the callback itself; it receives currentQuota and param is
                // ignored.
                callback(currentQuota)
                return Unit
            }

            1 -> { // From FlashCardSetEditActivity
                val value = param as Boolean
                // Only true sets RESULT_OK with extraNeedUpdate; false leaves the activity result
                // as it was.
                if (value) {
                    val activity = target as FlashCardSetEditActivity
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("extraNeedUpdate", true)
                    })
                }
                return Unit
            }

            2 -> { // From FlashCardSetActivity
                val finishDialog = param as FinishMockDialog
                val activity = target as FlashCardSetActivity
                val viewModel = activity.viewModel
                val dismissAction = DismissMockDialogAction(finishDialog, activity)
                val answers = viewModel.answerRecords
                // Values are copied in the map's iteration order; for answers of 2, 0 and -1 the
                // list holds a -1, so nothing is submitted.
                val results = ArrayList<Int>(answers.size)
                for ((_, answer) in answers) {
                    results.add(answer)
                }
                // Only submit once every card has been answered
                if (!results.contains(-1)) {
                    // The submit task runs under the view model's loading state, errors go to
                    // LaunchCallbacks(1), and dismissAction is passed to the task.
                    viewModel.launchOnLifecycle(
                        loadingState = viewModel.loadingState,
                        onError = LaunchCallbacks(1),
                        block = MockExerciseSubmitTask(viewModel, results, dismissAction, null)
                    )
                }
                return Unit
            }

            3 -> { // From HomeActivity
                val activity = target as HomeActivity
                activity.updateAskAiBadge()
                return Unit
            }

            4 -> { // From InboxActivity
                val event = param as ChatListEventClick
                // Only messages of type 17 are handled; a missing url is decoded as an empty
                // string, and an empty decoded result skips the reward jump.
                if (event.message?.type == 17) {
                    val result = (event.message?.inboxActivity?.url ?: "").base64Decode()
                    if (result.isNotEmpty()) {
                        RewardUtil.jumpQuestionnaireReward(target as InboxActivity, result)
                    }
                }
                return Unit
            }

            5 -> { // From DeeplinkActivity
                val activity = target as DeeplinkActivity
                val ad = param as Creative?
                var bundle: Bundle = BundleBuilder.create()
                try {
                    bundle = DeeplinkActivity.parseDeeplinkToBundle(activity.intent.data.toString())
                    // A null ad is stored under interAd as a null parcelable.
                    bundle.putParcelable("interAd", ad)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                LRouter.build("/quavaro/AnswerAD")
                    .withTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .flatBundle(bundle)
                    .navigation(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), DeeplinkActivity.FinishOnArrivalCallback(activity))
                return Unit
            }

            6 -> { // From AskFragment
                val fragment = target as AskFragment
                fragment.shareMessageBottomView.visibility = View.VISIBLE
                fragment.updateAttachVisibility()
                fragment.showLoadingDefaults()
                val webView = fragment.binding.chatListView
                // The share bar and loading state are set before the page is asked, through this
                // script, to export the share image.
                webView.evaluateJsWhenReady("window.exportShareImage();", null)
                val params = LinkedHashMap<String, String>()
                params["class"] = "2"
                AnalyticsReporter.logEvent("share_message_click", params)
                return Unit
            }

            7 -> { // From SmartPDFViewModel
                val e = param as Throwable
                val logger = logging.AppLogger
                logger.v("startPDF")
                logger.d("error " + (e.message ?: ""))
                val viewModel = target as SmartPDFViewModel
                // A result pairing FileStatusResult(0L, FAILED value) with null is posted for any
                // non-cancellation error, and for a cancellation only while polling; a
                // CancellationException with polling false posts nothing. Coroutine cancellation
                // on the JVM uses this same CancellationException type.
                if (viewModel.polling || e !is CancellationException) {
                    val result = Pair(
                        FileStatusResult(0L, FileUploadStatus.FAILED.value),
                        null
                    )
                    (viewModel.fileStatus as androidx.lifecycle.MutableLiveData<Any?>).sendValue(result)
                }
                return Unit
            }

            8 -> { // From ApQuestionViewModel
                val throwable = param as Throwable
                // Only code 1065 maps to the NOT_ENOUGH_USAGE level status; every other throwable,
                // ApiError or not, shows the network error toast.
                if (throwable is ApiError && throwable.responseCode == 1065) {
                    val viewModel = target as ApQuestionViewModel
                    viewModel.levelStatusState.sendValue(
                        ApQuestionResult.NOT_ENOUGH_USAGE.value
                    )
                } else {
                    ToastUtils.showToast(com.blankj.utilcode.util.StringUtils.getString(R.string.net_work_error))
                }
                return Unit
            }

            9 -> { // From StudyGroupChatActivity
                val code = param as Int
                // The toast is shown for every code, and only code 1058 also finishes the
                // activity.
                AskChatUtils.showStudyGroupErrorToast(code)
                if (code == 1058) {
                    val activity = target as StudyGroupChatActivity
                    activity.finish()
                }
                return Unit
            }

            10 -> { // From MathTutorActivity
                val value = param as Int
                val webView = (target as MathTutorActivity).binding.tutorView
                // The value is lowered by one before scrolling, so a value of 3 calls
                // scrollToStep(2).
                webView.evaluateJsWhenReady("window.tutor.scrollToStep(${value - 1});", null)
                return Unit
            }

            else -> { // From EarnRewardFragment
                val value = param as Int
                val fragment = target as EarnRewardFragment
                // The reward is set on the fragment's dialog before it is shown on the child
                // fragment manager under dialogTag.
                fragment.dialog.reward = value
                val dialog = fragment.dialog
                dialog.show(fragment.childFragmentManager, dialog.dialogTag)
                return Unit
            }
        }
    }
}

/** The tag a dialog is shown under (its class's simple name). */
val com.draratec.torralin.common.views.dialog.BaseDialogFragment.dialogTag: String get() = getLogTag()
