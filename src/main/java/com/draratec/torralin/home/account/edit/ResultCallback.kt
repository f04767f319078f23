/*
 * Runs one of several one-argument callbacks chosen by caseIndex, with the target cast to whatever
 * type that case needs. Because it also implements Observer, the same object can be passed as a
 * lambda or observe LiveData, and onChanged forwards each value to invoke. The cases look up a
 * subject's display name, redirect away from advanced learning at a usage limit, toggle select-all
 * in a history list, open a PDF picker, decide the follow-up to a wrong-answer report, report a
 * failed challenge request, update a message-selection bar, and hand an OCR crop result back to
 * the calling activity.
 */
package com.draratec.torralin.home.account.edit

import app.actions.AppUtils
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.dialog.SuperAIOptDialog
import com.draratec.torralin.home.ask.main.dialog.WrongAnswerDialog
import com.draratec.torralin.home.challenge.ChallengeViewModel
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.splash.welcome.step.Subject
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import ocr.PhotoOcrResult

class ResultCallback(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any?, Observer<Any?> {

    /**
     * When used as an Observer, invoke's return value is discarded.
     */
    override fun onChanged(value: Any?) { invoke(value) }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val subject = p1 as Subject
                val activity = target as EditProfileActivity
                // Case 0 is the only case that returns something other than Unit: the subject's
                // localized name, so the object can serve as a Subject-to-String mapping function.
                return activity.getString(subject.name)
            }
            1 -> {
                // The argument is cast but not read; in either branch the activity finishes after
                // starting navigation.
                p1 as Boolean?
                val activity = target as AdvanceLearningActivity
                // 🔥 关键：判断是否 VIP
                if (UserInfoUtils.isCurrentUserVip()) {
                    AppNavigator.navigateToHome(
                        StatSource.USAGE_LIMIT.value,
                        DialogType.LIMITED_DIALOG,
                        false
                    )
                } else {
                    // 非 VIP → FreeIntroduce1
                    LRouter.build("/answerai/FreeIntroduce1")
                        .withString("source", StatSource.USAGE_LIMIT.value)
                        .navigation(AppContextHolder.getTopActivity())
                }

                activity.finish()
                return Unit
            }
            2 -> {
                val int = p1 as Int?
                val fragment = target as HistoryItemFragment
                // A null type, or a type other than the view model's historyType, is ignored.
                if (int == null || int != fragment.viewModel.historyType) {
                    return Unit
                }
                val liveData = fragment.viewModel.selectedAll
                val existingValue = fragment.viewModel.selectedAll.value
                // true becomes false and false becomes true; an unset value stays null, so
                // select-all cannot be turned on from null.
                liveData.value = if (existingValue != null) !existingValue else null
                return Unit
            }
            3 -> {
                val fragment = target as AskFragment
                p1 as Long?
                try {
                    // ai_Settings is launched with the PDF MIME type and null options, and any
                    // throwable from the launch is caught and printed.
                    fragment.ai_Settings.launch("application/pdf", null)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                return Unit
            }
            4 -> {
                val success = p1 as Boolean
                val dialog = target as WrongAnswerDialog
                if (success) {
                    // Style of the SuperAI options dialog; null when none should be offered
                    var selectedAnswer: Int? = null
                    // The SuperAI options dialog is only offered when the wrong-answer dialog was
                    // not already using SuperAI. Style 1 is used with access, style 2 when the
                    // reward has not been received, and style 3 when rewarded without access and
                    // without VIP; a rewarded VIP without access gets null and the feedback dialog
                    // instead.
                    if (!dialog.useSuperAi) {
                        if (AuthManager.hasSuperAIAccess()) {
                            selectedAnswer = 1
                        } else if (!UserInfoUtils.getCurrentUser().superAIRewarded) {
                            selectedAnswer = 2
                        } else if (UserInfoUtils.getCurrentUser().superAIRewarded && !AuthManager.hasSuperAIAccess() && !UserInfoUtils.isCurrentUserVip()) {
                            selectedAnswer = 3
                        }
                    }
                    if (selectedAnswer == null) {
                        dialog.dismiss()
                        AppUtils.showFeedbackDialog()
                    } else {
                        // runCatching swallows any failure, including a top activity that is not a
                        // FragmentActivity; the wrong-answer dialog is dismissed whether or not
                        // the options dialog appears, and confirming it calls
                        // dialog.selectedAnswer.
                        runCatching {
                            val fragment = SuperAIOptDialog()
                            val bundle = Bundle()
                            bundle.putInt("extra_style", selectedAnswer)
                            fragment.arguments = bundle
                            fragment.onConfirm = dialog.selectedAnswer
                            val activity = AppContextHolder.getTopActivity() as FragmentActivity
                            fragment.show(activity.supportFragmentManager, fragment.getLogTag())
                        }
                        dialog.dismiss()
                    }
                } else {
                    // When the report did not succeed, the dialog stays open and only a
                    // network-error toast is shown.
                    ToastUtils.showToast(dialog.getString(R.string.net_work_error))
                }
                return Unit
            }
            5 -> {
                p1 as Throwable
                val viewModel = target as ChallengeViewModel
                // Whatever the throwable, levelUpEvent receives the fixed Triple(false, 0L, 0).
                viewModel.levelUpEvent.sendValue(Triple(false, 0L, 0))
                return Unit
            }
            6 -> {
                val clickEvent = p1 as ChatListEventClick
                val selectStrings = clickEvent.messages ?: emptyList()
                val activity = target as SelectMessageActivity
                val clickedMessages = clickEvent.messages
                // Only the first selected message is stored; an empty selection keeps the previous
                // selectedMessage. The bottom bar is always enabled, is hidden when nothing is
                // selected, and shows the selection count.
                if (clickedMessages != null && clickedMessages.isNotEmpty()) {
                    activity.selectedMessage = (clickEvent.messages ?: emptyList()).first()
                }

                activity.binding.shareMessageBottomView.setButtonEnable(true)
                activity.binding.shareMessageBottomView.setVisibility(if (selectStrings.isEmpty()) 8 else 0)
                activity.binding.shareMessageBottomView.selectMessages = selectStrings.size
                return Unit
            }
            else -> {
                // The crop result may be null; it is put under "extra_ocr_result" and set as the
                // activity result before the activity finishes, so the caller reads it back by
                // that key.
                val cropResult = p1 as PhotoOcrResult?
                val fragment = target as CropFragment
                val activity = fragment.requireActivity()
                val intent = Intent()
                intent.putExtra("extra_ocr_result", cropResult)
                activity.setResult(-1, intent)
                fragment.requireActivity().finish()
                return Unit
            }
        }
    }
}
