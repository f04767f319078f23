/*
 * Routes each value it gets to one of sixteen screen-specific handlers: cases 0 to 14, plus a
 * fallback for any other number. The handler is chosen by a case number fixed at construction, so
 * one class can serve both as a plain lambda and as a LiveData Observer. Each branch casts the
 * receiver, and usually the value, to the exact type that case expects, then updates views, view
 * models, live data or navigation. A caller must pair each case number with matching receiver and
 * value types, or the casts throw. Every branch returns Unit.
 */
package com.draratec.torralin.flashcards.edit

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.ApiError
import appcontext.AppContextHolder
import kotlin.Pair as o_2
import app.ui3.ActionClickListener
import app.ui3.FreeIntroduceClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.response.GetRewardsResponse
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatContentType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.flashcards.list.ResultDispatcher
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.feedback.list.FeedbackListActivity
import com.draratec.torralin.home.account.feedback.list.loadFeedbackPage
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.saveVideoMessage
import com.caldazo.learning.entity.DeepGoogleEntity
import com.draratec.torralin.home.databinding.FragmentOrcBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.question.dialog.TellMoreDialog
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditViewModel
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.home.orc.crop.CropMathResultHandler
import com.draratec.torralin.home.orc.crop.CropResultHandler
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.home.orc.crop.socraticScan
import com.draratec.torralin.home.ask.history.SwitchActionLambda
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R
import ad.config.model.ConfigResponse
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement
import ocr.PhotoOcrResult
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.model.TaskStatus
import app.model.TaskType
import com.blankj.utilcode.util.ActivityUtils
import util.StringResolver

/**
 * Shared callback whose behaviour is selected by [caseId]; [receiver] is the object the selected handler works on.
 */
class ResultCallback(
    val receiver: Any,
    val caseId: Int
) : (Any?) -> Any?, Observer<Any?> {

    /**
     * Lets the same instance be registered on LiveData; an observed value goes through exactly the
     * same dispatch as a direct call.
     */
    override fun onChanged(value: Any?) { invoke(value) }

    /**
     * The branch depends on caseId alone. Cases 0, 1, 4, 5 and 12 ignore value entirely. A null
     * value reaching a case that casts to a non-null type, such as Int in case 2, throws.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                val viewModel = receiver as FlashCardSetEditViewModel
                // Case 0 posts false to saveSuccessLiveData whatever value arrives.
                viewModel.saveSuccessLiveData.sendValue(false)
                Unit
            }
            1 -> {
                val activity = receiver as EditProfileActivity
                // Case 1 only re-evaluates whether the save button should be visible.
                activity.updateSaveButtonVisibility()
                Unit
            }
            2 -> {
                val requestedPage = value as Int
                val activity = receiver as FeedbackListActivity
                val viewModel = activity.viewModel
                // The requested page is stored on the view model before the load starts, so the
                // view model already holds it while loading is in flight and if the load fails.
                viewModel.page = requestedPage
                // Runs loadFeedbackPage with a loading indicator; failures go to a
                // ResultDispatcher built on the same view model with case 1.
                viewModel.launchOnLifecycle(
                    showLoading = true,
                    onError = ResultDispatcher(viewModel, 1),
                    block = { viewModel.loadFeedbackPage(requestedPage) }
                )
                Unit
            }
            3 -> {
                val rewardsResponse = value as GetRewardsResponse?
                val activity = receiver as InviteActivity
                // The refreshed toast appears only when a refresh animator exists and a non-null
                // response arrived; a null response still reaches the reset steps below.
                activity.refreshAnimator?.let { animator ->
                    if (rewardsResponse != null) {
                        activity.showToast(activity.getString(R.string.invite_refreshed), Toast.LENGTH_SHORT)
                    }
                }
                // The spin is cancelled, the icon's animation cleared and its rotation set back to
                // 0 whatever the outcome, and then the reward info is redrawn.
                activity.refreshAnimator?.cancel()
                activity.binding.refreshIv.clearAnimation()
                activity.binding.refreshIv.rotation = 0f
                activity.updateRewardInfo()
                Unit
            }
            4 -> {
                // The content_click event with the concept class is logged first, so the click is
                // counted even when no concept is available.
                val classType = StatContentType.CONCEPT.value
                val params = mutableMapOf<String, Any?>()
                params["class"] = classType
                AnalyticsReporter.logEvent("content_click", params)
                val activity = receiver as AdvanceLearningActivity
                val concept = activity.viewModel.entityLiveData.value?.concept.orEmpty()
                // A null or blank concept produces no navigation at all.
                if (concept.isNotBlank()) {
                    // The search address is built with HttpUrl's builder, so the concept is
                    // query-encoded; for example, the concept "photo synthesis" becomes
                    // search=photo%20synthesis.
                    val builder = "https://www.wikipedia.org/w/index.php".toHttpUrlOrNull()?.newBuilder()
                    builder?.addQueryParameter("ns0", "1")
                    builder?.addQueryParameter("search", concept)
                    AppNavigator.navigateToUri(builder?.build().toString())
                }
                Unit
            }
            5 -> {
                val fragment = receiver as HistoryItemFragment
                // Case 5 tells the history web view's page script to finish its load-error state,
                // passing no result callback.
                fragment.binding.historyView.evaluateJsWhenReady("window.histories.finishLoadError();", null)
                Unit
            }
            6 -> {
                val uriList = value as List<DeepGoogleEntity>
                val fragment = receiver as AskFragment
                // The loading indicator is hidden before either outcome is handled.
                fragment.hideLoading()
                // An empty list is treated as a failed fetch: the send state returns to IDLE and a
                // network error toast is shown.
                if (uriList.isEmpty()) {
                    fragment.viewModel.sendStateLiveData.sendValue(AskViewModel.SendState.IDLE)
                    fragment.showToast(fragment.getString(R.string.net_work_error), Toast.LENGTH_SHORT)
                } else {
                    val viewModel = fragment.viewModel
                    // A non-empty list is saved through saveVideoMessage under the view model's
                    // loadingState; errors are only printed.
                    viewModel.launchOnLifecycle(
                        loadingState = viewModel.loadingState,
                        onError = { it.printStackTrace() },
                        block = { saveVideoMessage(viewModel, uriList) }
                    )
                }
                Unit
            }
            7 -> {
                // Case 7 expects a Throwable as the value and a MutableLiveData as the receiver;
                // after the message is shown, that live data is always sent null.
                val throwable = value as Throwable
                // ApiError codes 1031, 1033 and 1034 show their own string resources. Code 1032
                // opens the FreeIntroduce1 route from the top activity, tagged with the PDF
                // source. Any other code shows the server message, or an empty string if it has
                // none. Throwables that are not ApiError get the generic network error.
                if (throwable is ApiError) {
                    when (throwable.responseCode) {
                        1031 -> ToastUtils.showToast(StringResolver.getString(R.string.ask_pdf_too_large, null))
                        1032 -> LRouter.build("/answerai/FreeIntroduce1")
                            .withString("source", StatSource.PDF.value)
                            .navigation(ActivityUtils.getTopActivity())
                        1033 -> ToastUtils.showToast(StringResolver.getString(R.string.ask_pdf_vip_limit, null))
                        1034 -> ToastUtils.showToast(StringResolver.getString(R.string.ask_pdf_no_content_parsed, null))
                        else -> ToastUtils.showToast(throwable.message.orEmpty())
                    }
                } else {
                    ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
                }
                (receiver as MutableLiveData<Any?>).sendValue(null)
                Unit
            }
            8 -> {
                val success = value as Boolean
                val dialog = receiver as TellMoreDialog
                // On success the thank-you toast is shown and the dialog dismissed; on failure the
                // dialog stays open and a network error toast is shown.
                if (success) {
                    ToastUtils.showToast(dialog.getString(R.string.feedback_send_toast))
                    dialog.dismiss()
                } else {
                    ToastUtils.showToast(dialog.getString(R.string.net_work_error))
                }
                Unit
            }
            9 -> {
                // A null group name is ignored, so nothing is copied, shared or reset.
                val groupName = value as String?
                if (groupName != null) {
                    val activity = receiver as StudyGroupEditActivity
                    val earnViewModel = activity.earnViewModel
                    // The reward wording is used only when the study-group invite task exists with
                    // NORMAL status and the group is the user's own. A missing task list counts as
                    // empty and gives the plain wording.
                    val inviteTask = earnViewModel.userTaskResultEvent.value?.tasks.orEmpty().firstOrNull { task ->
                        task.id == TaskType.STUDY_GROUP_INVITE.value
                    }
                    val shareContent = if (
                        inviteTask != null &&
                        inviteTask.status == TaskStatus.NORMAL.value &&
                        activity.viewModel.isMyGroup()
                    ) {
                        "${activity.getString(R.string.meeting_share_group_desc_reward)}\n$groupName"
                    } else {
                        "${activity.getString(R.string.meeting_share_group_desc)}\n$groupName"
                    }
                    // The same text, description plus a newline plus the group name, is copied to
                    // the clipboard and also passed to shareText; groupNameState is then cleared.
                    AppActions.copyToClipboard(activity, shareContent)
                    AppActions.shareText(shareContent)
                    activity.showToast(activity.getString(R.string.meeting_share_dialog_desc), Toast.LENGTH_SHORT)
                    (activity.viewModel as StudyGroupEditViewModel).groupNameState.value = null
                }
                Unit
            }
            10 -> {
                val success = value as Boolean
                val fragment = receiver as OcrFragment
                // Case 10 hides loading before branching on the result.
                fragment.hideLoading()
                if (success) {
                    // Success switches the home tab selection to 3.
                    fragment.homeViewModel.tabSelection.value = 3
                } else {
                    val binding = fragment.binding as FragmentOrcBinding
                    // On failure, image analysis is switched back on only after a 1000 ms delay
                    // posted on the QR layout view, so the camera does not resume scanning at
                    // once.
                    binding.qrCodeLayout.root.postDelayed({ fragment.cameraScan.analyzeImage = true }, 1000L)
                }
                Unit
            }
            11 -> {
                val ocrResult = value as PhotoOcrResult
                val fragment = receiver as CropFragment
                val viewModel = fragment.viewModel as CropViewModel
                // The remaining count picks the path: only a non-null count equal to 6 goes to the
                // Socratic branch further down, and null or any other count takes the normal flow.
                val remaining = viewModel.remainingCount.value
                if (remaining == null || remaining.toInt() != 6) {
                    // An onlyCrop result is returned to the calling activity under
                    // extra_ocr_result with RESULT_OK, and the activity is finished without
                    // emitting mathOcrResultEvent.
                    if (ocrResult.onlyCrop) {
                        val activity = fragment.requireActivity()
                        val intent = Intent()
                        intent.putExtra("extra_ocr_result", ocrResult)
                        activity.setResult(Activity.RESULT_OK, intent)
                        fragment.requireActivity().finish()
                    } else if (ocrResult.useVision && !ocrResult.isGpt4) {
                        if (UserInfoUtils.isCurrentUserVip()) {
                            if (!AuthManager.isAuthorized()) {
                                viewModel.mathOcrResultEvent.sendValue(ocrResult.copy(useVision = false))
                            } else {
                                viewModel.consumSuperAI(ocrResult)
                            }
                        } else if (AuthManager.isAuthorized()) {
                            if (AppContextHolder.versionCode > AppSettings.ocrSuperAITryVersionCode) {
                                // The result handler and launcher are set before show, so the
                                // dialog already has them when it reports back.
                                fragment.superAiDialog.onResult = CropResultHandler(0, fragment, ocrResult)
                                fragment.superAiDialog.launcher = fragment.cropLauncher
                                fragment.superAiDialog.show(fragment.childFragmentManager, fragment.superAiDialog.logTag)
                            } else {
                                viewModel.mathOcrResultEvent.sendValue(ocrResult.copy(useVision = false))
                            }
                        } else if (AppContextHolder.versionCode > AppSettings.ocrSuperAIUpgradeVersionCode) {
                            // Same dialog setup, but the result goes to CropMathResultHandler
                            // instead of case 0 of CropResultHandler.
                            fragment.superAiDialog.onResult = CropMathResultHandler(ocrResult, fragment)
                            fragment.superAiDialog.launcher = fragment.cropLauncher
                            fragment.superAiDialog.show(fragment.childFragmentManager, fragment.superAiDialog.logTag)
                        } else {
                            viewModel.mathOcrResultEvent.sendValue(ocrResult.copy(useVision = false))
                        }
                    } else {
                        // Results without vision, or with isGpt4 set, are forwarded unchanged.
                        viewModel.mathOcrResultEvent.sendValue(ocrResult)
                    }
                } else {
                    val mathOrcResult = ocrResult.mathOrcResult
                    // In the count-6 path, a missing math result shows a recognition-failed toast
                    // and turns superAiEnabled off.
                    if (mathOrcResult == null) {
                        fragment.showToast(
                            StringResolver.getString(R.string.main_scan_recognize_failed, null),
                            Toast.LENGTH_SHORT
                        )
                        viewModel.superAiEnabled.value = false
                    } else {
                        // Otherwise socraticScan runs on the view model, with errors routed to
                        // SwitchActionLambda case 8.
                        viewModel.launchOnLifecycle(
                            onError = SwitchActionLambda(viewModel, 8),
                            block = { viewModel.socraticScan(mathOrcResult) }
                        )
                    }
                }
                Unit
            }
            12 -> {
                val viewModel = receiver as EarnViewModel
                // Case 12 resets leftCountEvent to 0 and shows the network error through the
                // application context, since the receiver is a view model with no screen of its
                // own.
                viewModel.leftCountEvent.sendValue(0)
                ToastUtils.showToast(AppContextHolder.appContext().getString(R.string.net_work_error))
                Unit
            }
            13 -> {
                val config = value as ConfigResponse
                val activity = receiver as SettingActivity
                // The invite-code row and its divider follow config.inviteCodeEnabled whether or
                // not the user is logged in.
                activity.binding.fillCodeCl.root.isVisible = config.inviteCodeEnabled
                activity.binding.fillCodeClDivider.isVisible = config.inviteCodeEnabled
                val isLoggedIn = UserManager.isLoggedIn()
                // Logged-out users never see the upgrade title or section.
                if (!isLoggedIn) {
                    activity.binding.titleUpgrade.isVisible = false
                    activity.binding.llUpgrade.isVisible = false
                } else {
                    activity.binding.titleUpgrade.isVisible = true
                    activity.binding.llUpgrade.isVisible = true
                    if (UserInfoUtils.isCurrentUserVip()) {
                        // For VIP users, the manage entry shows only when the cached config has a
                        // SHOW_UPGRADE_MANAGE item with option id 2 or 4; option id 3, for
                        // example, hides it.
                        val manageTestInfo = ConfigManager.getConfigItems(ConfigManager.cachedConfig)
                            .find { test ->
                                test.name == PromoPluginType.SHOW_UPGRADE_MANAGE.value &&
                                    (test.optionId == 2L || test.optionId == 4L)
                            }
                        if (manageTestInfo != null) {
                            activity.binding.dividerManage.isVisible = true
                            activity.binding.tvManageSub.isVisible = true
                            activity.binding.tvManageSub.text = activity.getString(R.string.setting_manage_subscription)
                            // The manageSubscriptionShown flag on the activity makes the show
                            // event log at most once per activity instance, even when this handler
                            // runs repeatedly.
                            if (!activity.manageSubscriptionShown) {
                                AnalyticsReporter.logEvent("manage_subscription_show")
                                activity.manageSubscriptionShown = true
                            }
                            activity.binding.tvManageSub.setOnClickListener(ActionClickListener(activity, 0))
                        } else {
                            activity.binding.dividerManage.isVisible = false
                            activity.binding.tvManageSub.isVisible = false
                        }
                    } else {
                        // Logged-in non-VIP users get the same row relabelled as an upgrade entry,
                        // whose click goes to FreeIntroduceClickListener with 200L.
                        activity.binding.dividerManage.isVisible = true
                        activity.binding.tvManageSub.isVisible = true
                        activity.binding.tvManageSub.text = activity.getString(R.string.common_upgrade)
                        activity.binding.tvManageSub.setOnClickListener(FreeIntroduceClickListener(200L))
                    }
                }
                Unit
            }
            14 -> {
                // Case 14 stores the received JSON in a shared Ref.ObjectRef, so code holding that
                // ref can read the result after this call.
                val response = value as JsonElement
                (receiver as Ref.ObjectRef<JsonElement>).element = response
                Unit
            }
            else -> {
                // The fallback covers every other caseId and expects a Pair whose second element
                // is a Number. For example, a second element of 30 calls startCountdown(30) for a
                // non-VIP and stopCountdown for a VIP, and negative values do nothing.
                val timeInfo = value as o_2<*, *>
                val remaining = (timeInfo.second as Number).toLong()
                if (remaining >= 0L) {
                    if (UserInfoUtils.isCurrentUserVip()) {
                        ApHeartManager.stopCountdown()
                    } else {
                        ApHeartManager.startCountdown(remaining)
                    }
                }
                Unit
            }
        }
    }
}

/** The tag a dialog is shown under (its own getLogTag). */
private val com.draratec.torralin.common.views.dialog.BaseDialogFragment.logTag: String get() = getLogTag()
