/*
 * Routes a single value to one of twelve screen-specific handlers, chosen by the integer kind
 * fixed at construction, with target cast to the screen or view model that handler expects. The
 * same instance works both as a Kotlin function and as a LiveData Observer, because onChanged just
 * forwards to invoke. Kinds 0 to 10 each have their own branch, and every other kind falls to the
 * OCR branch. Casts are unchecked, so pairing a kind with the wrong target or value type throws
 * ClassCastException at the first cast.
 */
package com.draratec.torralin.home.account.edit

import com.aleyn.router.LRouter
import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.GoogleLoginHelper
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathGameResult
import com.draratec.torralin.common.network.model.OrderPurchaseEntity
import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.history.HistoryItemViewModel
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.databinding.ActivityApChallengeQuestionBinding
import com.draratec.torralin.home.databinding.FragmentAskBinding
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionViewModel
import com.draratec.torralin.home.hub.game.GameSubjectSelectActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.strings.R
import com.caldazo.ap.entity.APEntity
import com.caldazo.tutor.entity.TutorEventEntity
import app.api.ApiError
import app.model.TaskType
import appcontext.AppContextHolder
import util.StringResolver

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {

    /**
     * Always returns Unit; the return value exists only to satisfy the function type.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Profile save failed: map known server codes to messages
                val throwable = p1 as Throwable
                val vm = target as EditProfileViewModel
                // Failure is reported to saveSuccess before any toast, matching the true that
                // editProfileSaverCoroutine sends after a successful save.
                vm.saveSuccess.sendValue(false)
                // Only ApiError carries a responseCode. Codes 1059, 1066 and 1067 get dedicated
                // strings, while any other code, like any non-API exception, goes through
                // GoogleLoginHelper.toErrorMessage.
                if (throwable is ApiError) {
                    when (throwable.responseCode) {
                        1059 -> ToastUtils.showToast(StringResolver.getString(R.string.nickname_forbidden_toast, null))
                        1066 -> ToastUtils.showToast(vm.context.getString(R.string.school_name_invalid))
                        1067 -> ToastUtils.showToast(vm.context.getString(R.string.school_name_input_short))
                        else -> ToastUtils.showToast(GoogleLoginHelper.toErrorMessage(throwable))
                    }
                } else {
                    ToastUtils.showToast(GoogleLoginHelper.toErrorMessage(throwable))
                }
            }

            1 -> {
                // Any state other than StreamState.Starting, including null, dismisses the dialog,
                // so the loader stays up only while a stream is starting.
                val isLoading = (p1 == StreamState.Starting)
                val dialog = target as SuperAIPackDialog
                val loader: LoadingDialog = dialog.loadingDialog
                if (isLoading) loader.show() else loader.dismiss()
            }

            2 -> {
                // Google Play billing result
                val resEntity = p1 as OrderPurchaseEntity
                val billingResult = resEntity.billingResult
                // A null billingResult makes responseCode null, which matches neither branch below
                // and lands in the failure path.
                val responseCode = billingResult?.responseCode
                val debugMessage = billingResult?.debugMessage
                val list = resEntity.purchaseList ?: emptyList<Purchase>()
                val activity = target as UpgradeActivity
                val vm = activity.viewModel as UpgradeViewModel
                when {
                    // Code 0 with an empty purchase list is also treated as failure. For example,
                    // code 0 with no purchases sets loadingState to Ending and posts a false
                    // result.
                    responseCode == 0 && list.isNotEmpty() -> {
                        vm.payComplete(list, false)
                    }
                    // Code 7 completes with the flag set to true and does not require a non-empty
                    // list.
                    responseCode == 7 -> {
                        logTagged("当前商店用户已经订阅过该产品，请检查订单", "Google Pay")
                        vm.payComplete(list, true)
                    }
                    else -> {
                        val msg = "支付失败，错误码：$responseCode"
                        vm.loadingState.value = StreamState.Ending
                        // The exception text keeps both the code and the billing debug message,
                        // either of which may print as null, e.g. "code: null, msg: null".
                        vm.payResultEvent.value = Pair(false, IllegalStateException("code: $responseCode, msg: $debugMessage"))
                    }
                }
            }

            3 -> {
                val type = p1 as Int?
                val fragment = target as HistoryItemFragment
                val vm = fragment.viewModel as HistoryItemViewModel
                // Only the fragment whose historyType equals the emitted type reacts. A null
                // selectMode stays null, because the negation is null-safe.
                if (type == vm.historyType) {
                    val current = vm.selectMode.value
                    vm.selectMode.value = current?.not()
                }
            }

            4 -> {
                // GPT-4 toggle clicked
                val fragment = target as AskFragment
                val binding = fragment.binding as FragmentAskBinding
                // When authorization is required, the toggle simply flips. Otherwise it is always
                // forced off, and if it was already off a dialog is shown first: the pack-limit
                // dialog for VIP users and SuperAIReadyDialog for everyone else.
                if (AuthManager.isAuthRequired()) {
                    fragment.setGpt4Toggle(!binding.gpt4ToggleView.toggle)
                    AuthManager.trackGpt4Toggle(binding.gpt4ToggleView.toggle, true)
                } else {
                    if (!binding.gpt4ToggleView.toggle) {
                        if (UserInfoUtils.isCurrentUserVip()) {
                            SuperAiPackDialogs.showSuperAiPackLimit(fragment.requireActivity())
                        } else {
                            val dialog = fragment.superAIReadyDialog as SuperAIReadyDialog
                            dialog.show(fragment.getChildFragmentManager(), dialog.getLogTag())
                        }
                    }
                    fragment.setGpt4Toggle(false)
                    AuthManager.trackGpt4Toggle(binding.gpt4ToggleView.toggle, true)
                }
            }

            5 -> {
                val entity = p1 as APEntity
                val activity = target as ApChallengeQuestionActivity
                val binding = activity.binding as ActivityApChallengeQuestionBinding
                // The work waits for apView's initialisation via doWithInitFinish, which receives
                // a TaskInvoker built with 1, the activity and the entity.
                binding.apView.doWithInitFinish(activity, com.draratec.torralin.flashcards.set.TaskInvoker(1, activity, entity))
            }

            6 -> {
                // Opens the unit-clear page with the next level's question parameters
                val earn = p1 as Boolean
                // Navigation happens only when earn is true and submitResult is non-null.
                if (earn) {
                    val activity = target as ApQuestionActivity
                    val vm = activity.viewModel as ApQuestionViewModel
                    val score = vm.submitResult
                    if (score != null) {
                        val param = vm.questionParam
                        // When there is no next level, extra_ap_question is sent as null rather
                        // than as a copy of the current parameters.
                        val nextApLevel = param?.getNextApLevel()
                        val quotientParam = if (nextApLevel != null && vm.questionParam != null) {
                            vm.questionParam?.copy(level = nextApLevel)
                        } else null
                        // Launching through the activity's resultLauncher routes the unit-clear
                        // page's result back to that activity.
                        val resultLauncher = activity.resultLauncher
                        LRouter.build("/quavaro/ApTestUnitClear")
                            .withParcelable("extra_ap_score", score)
                            .withParcelable("extra_ap_question", quotientParam)
                            .withActivityLaunch(resultLauncher)
                            .navigation(AppContextHolder.context)
                    }
                }
            }

            7 -> {
                val result = p1 as MathGameResult
                val activity = target as GameSubjectSelectActivity
                val adapter = activity.gameSubjectAdapter
                // A null subject list is submitted as an empty list instead of being skipped.
                adapter.submitList(result.gameSubjectList ?: emptyList())
            }

            8 -> {
                // Shares the study group invite text
                val shareText = p1 as String?
                if (shareText != null) {
                    // A null share text skips the whole branch, so nothing is copied, shared or
                    // toasted.
                    val activity = target as StudyGroupChatActivity
                    val vm = activity.viewModel as StudyGroupChatViewModel
                    val earnVm = activity.earnViewModel
                    val taskResult = earnVm.userTaskResultEvent.value
                    val taskList = taskResult?.tasks ?: emptyList<Task>()
                    // targetTask is null when the task list lacks the invite task, and it is
                    // passed to isTaskFinished as is.
                    val targetTask = taskList.firstOrNull { it.id == TaskType.STUDY_GROUP_INVITE.id }
                    val groupWrapper = vm.groupInfo.value
                    // The reward description is used only for the user's own group while the
                    // invite task is unfinished. Null group info falls back to the plain
                    // description.
                    val shareMessage = if (groupWrapper != null && groupWrapper.isMyGroup() && !activity.isTaskFinished(targetTask)) {
                        activity.getString(R.string.meeting_share_group_desc_reward) + "\n" + shareText
                    } else {
                        activity.getString(R.string.meeting_share_group_desc) + "\n" + shareText
                    }
                    AppActions.copyToClipboard(activity, shareMessage)
                    AppActions.shareText(shareMessage)
                    activity.showToast(activity.getString(R.string.meeting_share_dialog_desc), 0)
                    vm.errorMessage.value = null
                }
            }

            9 -> {
                val throwable = p1 as Throwable
                val vm = target as StudyGroupChatViewModel
                if (throwable is ApiError) {
                    // Non-API failures are reported as code 0, so observers cannot tell them apart
                    // from an ApiError whose code is 0.
                    vm.errorCode.sendValue(throwable.responseCode)
                } else {
                    vm.errorCode.sendValue(0)
                }
            }

            10 -> {
                val event = p1 as TutorEventEntity
                val activity = target as MathTutorActivity
                val vm = activity.viewModel
                vm.onOptionSelected(event.optionIndex)
            }

            else -> {
                // Every unmatched kind, including negative ones, lands here. p1 must be a non-null
                // Int, or the cast throws.
                val status = p1 as Int
                val fragment = target as OcrFragment
                fragment.homeViewModel.scanResult.value = status
            }
        }
        return Unit
    }

    /**
     * This is the Observer entry point: a LiveData emission runs the same dispatch as a direct
     * call.
     */
    override fun onChanged(value: Any?) { invoke(value) }
}
