/*
 * Routes one callback or LiveData value to one of thirteen handlers, chosen by the fixed caseIndex
 * given at construction. The receiver is cast inside each handler to the screen, view model or
 * function that handler needs. When the class is used as an Observer, onChanged forwards every
 * value to invoke, so both entry points share the same dispatch. Each handler updates the UI or
 * state of its receiver and returns nothing, except case 12, which returns whatever
 * AskInputView.updateVoiceDialogState returns.
 */
package com.draratec.torralin.common.auth

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.api.ApiError
import com.draratec.torralin.common.stat.AnalyticsReporter
import app.model.isCodeInFirstGroup as isRetryableErrorCode
import app.navigation.MainTabRouteParam
import util.StringResolver
import util.NumberUtils as FontResolver
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.audio.record.UiCallback
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.EventRankResult
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.common.network.model.MathGameResult
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.flashcards.set.SubmitChallengeAnswer
import com.draratec.torralin.flashcards.set.TaskInvoker
import com.draratec.torralin.flashcards.set.UpdateHistoryCardAction
import com.draratec.torralin.home.account.feedback.list.FeedbackListActivity
import com.draratec.torralin.home.account.rank.page.EventRankPageAdapter
import com.draratec.torralin.home.account.rank.share.EventRankShareActivity
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.AskVoiceViewModel
import com.draratec.torralin.home.ask.main.view.AskInputView
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditAdapter
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.home.orc.view.RecognizingAnimationView
import com.draratec.torralin.strings.R.string
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity
import com.caldazo.history.entity.HistoryEntity
import com.yalantis.ucrop.UCropFragment
import kotlin.math.abs
import timber.log.Timber

/**
 * Shared callback whose behaviour is selected by [caseIndex]; [receiver] is the owner of the handled event.
 */
class DispatchingCallback(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int
) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {

    /**
     * Every value of caseIndex other than 0 through 11, including negative ones, falls to the else
     * branch. The input is cast to the chosen handler's parameter type. A mismatched or unexpected
     * null input throws here, before any handler code runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> invoke0(input as Throwable)
        1 -> invoke1(input as FCardHistoryEventEntity)
        2 -> invoke2(input as Throwable?)
        3 -> invoke3(input as EventRankResult)
        4 -> invoke4(input as MainTabRouteParam)
        5 -> invoke5(input as HistoryEntity)
        6 -> invoke6(input as Throwable)
        7 -> invoke7(input as FlashCardExerciseResult)
        8 -> invoke8(input as MathGameResult)
        9 -> invoke9(input as List<Nothing>)
        10 -> invoke10(input as Boolean?)
        11 -> invoke11(input as QuotaResponse)
        else -> invoke12(input as AskVoiceViewModel.VoiceState)
    }

    /**
     * Ignores the throwable and reports false to the receiver, which must be a (Boolean) -> Any?
     * function.
     */
    private fun invoke0(it: Throwable) {
        @Suppress("UNCHECKED_CAST")
        val onResult = receiver as (Boolean) -> Any?
        onResult(false)
    }

    /**
     * A value of -1 in cardIndexMap marks an unanswered card. The progress bar advances only when
     * the card was still -1, so answering the same card again does not move it. For example, with
     * {0:-1, 1:2}, answering card 0 with button 1 gives progress + 1 and values [1, 2]. Since no
     * -1 is left, the finish dialog is shown.
     */
    private fun invoke1(it: FCardHistoryEventEntity) {
        val activity = receiver as FlashCardSetActivity
        if (activity.viewModel.cardIndexMap[it.itemIndex] == -1) {
            val progressIndicator = activity.binding.progressIndicator
            progressIndicator.progress = progressIndicator.progress + 1
        }
        // The click event is logged when the stored value, read through
        // FontResolver.unboxIntOrZero, is negative, and this is checked before the new answer
        // overwrites it.
        if (FontResolver.unboxIntOrZero(activity.viewModel.cardIndexMap[it.itemIndex]) < 0) {
            AnalyticsReporter.logEvent(
                4,
                "source",
                activity.viewModel.source,
                "flashcardtest_question_click"
            )
        }
        // The answer is stored before the completion scan below, so the card just answered counts
        // as answered.
        activity.viewModel.cardIndexMap[it.itemIndex] = it.button
        val map = activity.viewModel.cardIndexMap
        val values = map.map { entry -> entry.value }
        // Every card answered: offer to finish the mock test
        if (!values.contains(-1)) {
            val finishMockDialog = activity.finishMockDialog.value
            val supportFragmentManager = activity.supportFragmentManager
            val tag = finishMockDialog.getLogTag()
            finishMockDialog.show(supportFragmentManager, tag)
        }
        // Challenge mode submits the answer through launchOnLifecycle, with viewModel.loadingState
        // as the loading state. Failures go to a UiCallback wrapping the TaskInvoker. Otherwise
        // the web card view is told to move to the next page.
        if (activity.viewModel.fromChallenge) {
            val viewModel = activity.viewModel
            val itemIndex = it.itemIndex
            val button = it.button
            val action = UpdateHistoryCardAction(it, activity)
            val taskInvoker = TaskInvoker(0, it, activity)
            viewModel.launchOnLifecycle(
                loadingState = viewModel.loadingState,
                onError = UiCallback(taskInvoker, 2),
                block = SubmitChallengeAnswer(itemIndex, button, action, null)
            )
        } else {
            activity.binding.cardView.evaluateJsWhenReady("window.fcardhistory.nextPage();", null)
        }
    }

    /**
     * A null error is ignored. After a non-null error is handled, errorState is set back to null.
     * If this instance observes that state, the reset arrives here again as null and is skipped.
     */
    private fun invoke2(it: Throwable?) {
        if (it != null) {
            val activity = receiver as FeedbackListActivity
            val feedbackList = activity.binding.feedbackList
            feedbackList.evaluateJsWhenReady("window.feedbacklist.finishLoadError();", null)
            activity.viewModel.errorState.value = null
        }
    }

    /**
     * A null topRankings list is shown as empty. A ranking value of 0 or below is shown as "--",
     * so 0 gives "--" and 7 gives "7".
     */
    private fun invoke3(it: EventRankResult) {
        val activity = receiver as EventRankShareActivity
        (activity.adapter as EventRankPageAdapter).submitList(it.topRankings ?: emptyList())
        val tvTitle = activity.binding.tvEvent
        EventRankShareActivity.setEventStatusText(tvTitle, it)
        activity.floatingBinding.tvRank.text =
            String.format("%s", if (it.rankingValue() > 0) it.rankingValue() else "--")
        val ivAvatar = activity.floatingBinding.ivAvatar
        val avatar = it.avatar ?: ""
        // A blank or null avatar or nickname falls back to the current user's values from
        // UserInfoUtils.
        ivAvatar.loadResource(if (avatar.isBlank()) UserInfoUtils.getAvatarOrDefault() else avatar)
        val tvName = activity.floatingBinding.tvName
        val nickname = it.nickname ?: ""
        tvName.text = if (nickname.isBlank()) UserInfoUtils.getNickname() else nickname
        activity.floatingBinding.tvXp.text = String.format("%d pt", it.score)
        // The text always holds the absolute change, and the arrow image carries the sign. For
        // example, -3 is shown as "3" with the down arrow.
        activity.floatingBinding.tvChange.text = abs(it.rankingChangeValue()).toString()
        if (it.rankingChangeValue() > 0) {
            activity.floatingBinding.ivArrow.visibility = View.VISIBLE
            activity.floatingBinding.tvChange.visibility = View.VISIBLE
            activity.floatingBinding.ivArrow.setImageResource(drawable.ic_arrow_up)
            activity.floatingBinding.tvChange.setTextColor(Color.parseColor("#C7FF3E"))
        } else if (it.rankingChangeValue() < 0) {
            activity.floatingBinding.ivArrow.visibility = View.VISIBLE
            activity.floatingBinding.tvChange.visibility = View.VISIBLE
            activity.floatingBinding.ivArrow.setImageResource(drawable.ic_arrow_down)
            activity.floatingBinding.tvChange.setTextColor(Color.parseColor("#FF254C"))
        } else {
            // INVISIBLE rather than GONE keeps the arrow and change text taking up layout space
            // when the ranking did not change.
            activity.floatingBinding.ivArrow.visibility = View.INVISIBLE
            activity.floatingBinding.tvChange.visibility = View.INVISIBLE
        }
    }

    /**
     * Any extraChatType other than the three listed, including null, leaves the fragment
     * unchanged. Only the scholarship case passes the route's action along in a bundle.
     */
    private fun invoke4(it: MainTabRouteParam) {
        val extraChatType = it.extraChatType
        val askContainerFragment = receiver as AskContainerFragment
        when (extraChatType) {
            "scholarshipAdvisor" -> {
                val bundle = bundleOf(
                    "agent" to "scholarship",
                    "action" to it.action
                )
                askContainerFragment.showPage(bundle, "container")
            }
            "AITutor" -> askContainerFragment.showAgent("answer-ai")
            "counselorAI" -> askContainerFragment.showAgent("counselor")
        }
    }

    /**
     * Select mode, refreshEvent = -1 and edit mode are all set before the loader coroutine for the
     * long-pressed entity starts.
     */
    private fun invoke5(it: HistoryEntity) {
        ConfigManager.getCachedConfig()
        val historyItemFragment = receiver as HistoryItemFragment
        historyItemFragment.viewModel.selectMode.value = true
        val historyViewModel = historyItemFragment.historyViewModel()
        historyViewModel.refreshEvent.value = -1
        historyItemFragment.historyViewModel().isEditMode.value = true
        historyItemFragment.launchWithOwner(
            block = HistoryItemFragment.HistoryItemLoader(historyItemFragment, it, null)
        )
    }

    /**
     * The isRetryableErrorCode check comes first, so a code it matches never reaches the 1041 or
     * 1038 branches. Anything that is not an ApiError, or has another code, gets the network error
     * toast.
     */
    private fun invoke6(t: Throwable) {
        if (t is ApiError && isRetryableErrorCode(t.responseCode)) {
            (receiver as AskViewModel).errorEvent.sendValue(AskViewModel.AskErrorType.EXCEEDED_FREE_USAGE_LIMIT)
        } else if (t is ApiError && t.responseCode == 1041) {
            ToastUtils.showToast(
                StringResolver.getString(
                    string.ask_gpt_comminity_norms,
                    null
                )
            )
        } else if (t is ApiError && t.responseCode == 1038) {
            ToastUtils.showToast(
                StringResolver.getString(
                    string.ask_mock_exercise_invalid,
                    null
                )
            )
        } else {
            ToastUtils.showToast(
                StringResolver.getString(
                    string.net_work_error,
                    null
                )
            )
        }
    }

    /**
     * A result with null or empty questions is treated as a failure. In that case a toast is shown
     * on the ChallengeFragment with duration argument 0 instead of navigating.
     */
    private fun invoke7(it: FlashCardExerciseResult) {
        if (!it.questions.isNullOrEmpty()) {
            AppNavigator.navigateToFlashCardHistory(it, fromChallenge = true)
        } else {
            val fragment = receiver as ChallengeFragment
            fragment.showToast(fragment.getString(string.net_work_error), 0)
        }
    }

    /**
     * Keeps the subject whose subjectId matches the current one within the new list. The lambda
     * reads the old gameSubject before the assignment completes. If there was no current subject,
     * or no match, gameSubject becomes null before setupGame(false) runs.
     */
    private fun invoke8(it: MathGameResult) {
        val gameProcessActivity = receiver as GameProcessActivity
        gameProcessActivity.gameSubject = (it.gameSubjectList ?: emptyList()).firstOrNull { subject ->
            val current = gameProcessActivity.gameSubject
            current != null && subject.subjectId == current.subjectId
        }
        gameProcessActivity.setupGame(false)
    }

    /**
     * Submits the new list to the adapter and always stops the pull-to-refresh indicator.
     */
    private fun invoke9(it: List<Nothing>) {
        val activity = receiver as StudyGroupEditActivity
        (activity.adapterLazy.value as StudyGroupEditAdapter).submitList(it)
        activity.binding.refreshLayout.isRefreshing = false
    }

    /**
     * Expects a UCropFragment tagged "UCropFragment" in the child fragment manager. true starts
     * the recognizing overlay, while false or null restores the crop controls.
     */
    private fun invoke10(it: Boolean?) {
        val cropFragment = receiver as CropFragment
        val fragment = cropFragment.childFragmentManager.findFragmentByTag("UCropFragment") as UCropFragment
        if (it == true) {
            val recognizingView = cropFragment.binding.recognizingView
            recognizingView.visibility = View.VISIBLE
            val layoutParams = recognizingView.layoutParams as ConstraintLayout.LayoutParams
            // The overlay is sized and offset to the crop rectangle. For example, a rectangle from
            // (100,200) to (700,1000) gives width 600, height 800, marginStart 100 and topMargin
            // 200.
            layoutParams.width = (fragment.cropRectF.right - fragment.cropRectF.left).toInt()
            layoutParams.height = (fragment.cropRectF.bottom - fragment.cropRectF.top).toInt()
            layoutParams.marginStart = fragment.cropRectF.left.toInt()
            layoutParams.topMargin = fragment.cropRectF.top.toInt()
            val width = layoutParams.width
            val height = layoutParams.height
            // Timber.tag applies only to the next log call, so each log line sets it again.
            Timber.tag("RecognizingAnimationView")
            Timber.d("width=$width height=$height")
            val bounds = recognizingView.bounds
            bounds.right = width
            bounds.bottom = height
            recognizingView.scanEnd = width - recognizingView.edgeOffset
            // Integer division, floored at 1. A width of 600 with bounds.left 0 gives a step of 6,
            // and a width under 100 gives 1.
            recognizingView.scanStep = ((width - bounds.left) / 100).coerceAtLeast(1)
            // One circle per 20000 px² of the crop area, at least five
            recognizingView.circleCount = (bounds.width() * bounds.height() / 20000).coerceAtLeast(5)
            Timber.tag("RecognizingAnimationView")
            Timber.d("circleCount=" + recognizingView.circleCount)
            val circles = recognizingView.circles
            // Old circles are cleared so that a repeated start does not add a second set.
            circles.clear()
            val circleCount = recognizingView.circleCount
            for (index in 0 until circleCount) {
                val margin = recognizingView.circleMargin
                val random = recognizingView.random
                // Positions fall within [margin, size - margin). coerceAtLeast(1) keeps the
                // nextInt bound positive when the crop is smaller than twice the margin.
                val x = random.nextInt((bounds.width() - margin * 2).coerceAtLeast(1)) + margin
                val y = random.nextInt((bounds.height() - margin * 2).coerceAtLeast(1)) + margin
                val circle = RecognizingAnimationView.Circle(x, y, recognizingView.circleRadius, random.nextInt(256))
                Timber.tag("RecognizingAnimationView")
                Timber.d("circle x=$x y=$y")
                circles.add(circle)
            }
            Timber.tag("RecognizingAnimationView")
            Timber.d("circles size=" + circles.size)
            // The params object was edited in place. Assigning it back is what applies the new
            // size and margins to the view.
            recognizingView.layoutParams = layoutParams
            cropFragment.binding.btnCancel.setGone()
            cropFragment.binding.btnConfirm.setGone()
            cropFragment.binding.recognizingLottie.playAnimation()
            cropFragment.binding.recognizingLottie.visibility = View.VISIBLE
            cropFragment.binding.recognizingTv.visibility = View.VISIBLE
            // Clears the frame's top text while recognizing. The else branch restores the prompt
            // string.
            fragment.setCropFrameCenterTopText("")
        } else {
            cropFragment.binding.recognizingLottie.cancelAnimation()
            cropFragment.binding.recognizingLottie.visibility = View.GONE
            cropFragment.binding.recognizingTv.visibility = View.GONE
            cropFragment.binding.recognizingView.visibility = View.GONE
            cropFragment.binding.btnCancel.setVisible()
            cropFragment.binding.btnConfirm.setVisible()
            // Removes the crop fragment's blocking state so the crop frame reacts to input again.
            fragment.removeBlocking()
            fragment.setCropFrameCenterTopText(
                StringResolver.getString(
                    string.main_scan_crop_question,
                    null
                )
            )
        }
    }

    /**
     * The response contents are not used. Its arrival only triggers a quota refresh on the
     * SettingActivity.
     */
    private fun invoke11(it: QuotaResponse) {
        (receiver as SettingActivity).refreshQuota()
    }

    /**
     * The only handler whose result is returned from invoke.
     */
    private fun invoke12(it: AskVoiceViewModel.VoiceState): Any? =
        AskInputView.updateVoiceDialogState(receiver as AskInputView, it)

    /**
     * The LiveData entry point, sharing the lambda's dispatch.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }
}
