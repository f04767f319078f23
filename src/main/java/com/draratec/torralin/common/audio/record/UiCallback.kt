/*
 * Dispatches one callback body per `kind` value, so a single class can serve as both a Kotlin
 * function and a LiveData observer for several unrelated screens and helpers. Each branch casts
 * `receiver` and `param` to the types that branch expects, so a `kind` paired with the wrong
 * receiver or value fails with a cast exception at call time. Observer notifications go through
 * `onChanged`, which forwards to `invoke`, so both entry points run the same branches. The
 * branches share no state inside this class; any state they touch belongs to the receiver or to
 * global objects such as `InviteManager`, `AuthManager` and the loggers.
 */
package com.draratec.torralin.common.audio.record

import app.callback.ViewModelCallback
import app.camera.pipeline.SwitchRunnable
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import logging.AppLogger
import app.support.AnswerReporter
import appcontext.AppContextHolder
import util.StringResolver
import app.ui2.CountDownLauncher
import util.NumberUtils as FontResolver

import android.animation.ObjectAnimator
import android.net.Uri

import androidx.core.view.isVisible

import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.base.TaskActionLambda
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderNewBackSchoolSaleBinding
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.setInvisible
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.common.network.response.BackToSchool
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.MapEventStat
import com.draratec.torralin.common.views.subscription.header.CountDownTick
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderNewBackSchoolSaleFragment
import com.draratec.torralin.flashcards.set.TaskInvoker
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import com.draratec.torralin.home.databinding.ActivityAdvanceLearningBinding
import com.draratec.torralin.home.databinding.ActivitySettingBinding
import com.draratec.torralin.home.databinding.FragmentCropBinding
import com.draratec.torralin.home.databinding.FragmentOrcBinding
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionViewModel
import com.draratec.torralin.home.hub.ap.question.SubmitAnswerTask
import com.draratec.torralin.home.orc.LaunchSettingsCoroutine
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import com.caldazo.ap.entity.APEventEntity
import com.caldazo.base.JsonCodec
import com.caldazo.learning.entity.DeepLearningEntity

import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

// One callback class shared by several screens; `kind` selects which callback body runs.
class UiCallback(val receiver: Any?, val kind: Int) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {
    /**
     * Kinds 0 to 9 have their own branches, and every other value falls into the final `else`
     * branch, which treats the call as a challenge result.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                // A null `param` cannot be cast to Int, so this branch throws when it gets one.
                val time = param as Int
                with(receiver as Mp3Recorder) {
                    AppLogger.verbose("Mp3Recorder-countdown")
                    AppLogger.debug(time.toString())
                    // The stored countdown is one less than the tick value, e.g. a tick of 11
                    // stores 10, while the listener gets the raw value and only for ticks of 10 or
                    // less.
                    countDownSeconds = time - 1
                    if (time <= 10) {
                        listener?.onStateEntered(time)
                    }
                }
            }

            1 -> {
                param as BackToSchool?
                val endTime = FontResolver.unboxLongOrZero(param?.endTime) - System.currentTimeMillis()
                val refreshTime =
                    FontResolver.unboxLongOrZero(param?.refreshedAt) - System.currentTimeMillis()
                with(receiver as SubscribeHeaderNewBackSchoolSaleFragment) {
                    remainingMillis = refreshTime
                    spotsLeft = FontResolver.unboxIntOrZero(param?.remainCount)
                    // `remainingSeconds` and `limitMillis` still hold the previous emission's spot
                    // count and refresh interval here. Refresh fires when spots fall from positive
                    // to 0 (previous 3, now 0), rise from 0, or when the refresh interval was
                    // positive and is now exactly 0.
                    val shouldRefresh = (spotsLeft == 0 && remainingSeconds > 0) ||
                            (remainingSeconds == 0 && spotsLeft > 0) ||
                            (limitMillis > 0 && remainingMillis == 0L)
                    if (shouldRefresh) onCountDownComplete()
                    // These assignments must follow the comparison above, or the old values it
                    // needs would already be overwritten.
                    limitMillis = remainingMillis
                    remainingSeconds = spotsLeft

                    // A countdown starts only once per fragment: after `countDownJob` is set,
                    // later emissions skip this block even if `endTime` changes.
                    if (endTime > 0 && countDownJob == null) {
                        // The seconds count is kept in a mutable `Ref` box, and that same box is
                        // handed to `CountDownTick` rather than a copied Int.
                        val totalSeconds = Ref.IntRef()
                        // Integer division drops the sub-second part, e.g. 90,500 ms gives 90 and
                        // 800 ms gives 0, which takes the immediate-completion path below.
                        totalSeconds.element = (endTime / 1000L).coerceAtLeast(0L).toInt()
                        if (totalSeconds.element <= 0) {
                            onCountDownComplete()
                        } else {
                            showCountDown(totalSeconds.element)
                            val job = CountDownLauncher.launch(
                                totalSeconds.element,
                                CountDownTick(0, totalSeconds, this),
                                TaskActionLambda(this, 1)
                            )
                            countDownJob = job
                        }
                    }

                    // A null `isLastDay` or null `param` counts as not the last day.
                    isLimitedToday = param?.isLastDay == true
                    if (isLimitedToday) {
                        (binding as ViewSubscriptionHeaderNewBackSchoolSaleBinding).tvLimitTip.text =
                            StringResolver.getString(R.string.limit_spots_left_today, spotsLeft.toString())
                    } else {
                        (binding as ViewSubscriptionHeaderNewBackSchoolSaleBinding).let {
                            // Outside the last day, the tip also shows the time until the next
                            // refresh, which is formatted from `remainingMillis`.
                            it.tvLimitTip.text = StringResolver.getString(
                                R.string.limit_spots_left_today_all,
                                spotsLeft.toString(),
                                SubscribeHeaderNewBackSchoolSaleFragment.formatHoursMinutes(remainingMillis)
                            )
                        }
                    }
                }
            }

            2 -> {
                with(receiver as TaskInvoker) {
                    // The receiver's own action runs first, and the network-error toast is shown
                    // every time this branch is called.
                    invoke()
                    ToastUtils.showToast(StringResolver.getString(R.string.net_work_error))
                }
            }

            3 -> {
                param as PendingDynamicLinkData?
                val uri: Uri? = param?.link
                // Defaults are empty strings, so a missing link or a missing `groupId` leaves
                // `groupId` empty and skips the join below.
                var roomId = ""
                var groupId = ""
                var inviter = ""
                uri?.let {
                    // When the link has no code parameter, lastFillCode becomes empty. When there
                    // is no link at all, lastFillCode keeps its old value.
                    InviteManager.lastFillCode = it.getQueryParameter("code").orEmpty()
                    roomId = it.getQueryParameter("roomId") ?: ""
                    groupId = it.getQueryParameter("groupId") ?: ""
                    inviter = it.getQueryParameter("inviter") ?: ""
                }

                // Only `groupId` decides whether to join, so `roomId` and `inviter` may still be
                // empty strings when passed on.
                if (groupId.isNotEmpty()) {
                    with(receiver as HomeActivity) {
                        (viewModel as HomeViewModel).joinMeeting(this, groupId, roomId, inviter)
                    }
                }
                // This logs whatever code is stored, including a code left over from an earlier
                // link when this one had none.
                AppLogger.debug("invite code = " + InviteManager.lastFillCode)
            }

            4 -> {
                val key = param as StreamState?
                with(receiver as UpgradeActivity) {
                    // Every state other than `Starting`, null included, dismisses the dialog.
                    if (key == StreamState.Starting) loadingDialog.show() else loadingDialog.dismiss()
                }
            }

            5 -> {
                param as DeepLearningEntity
                with(receiver as AdvanceLearningActivity) {
                    with(binding as ActivityAdvanceLearningBinding) {
                        // The Base64 encoding is applied to the result of `copy()`; `param` is
                        // read again below for `loading` and `answers`, and `item?.let` skips the
                        // page update if the copy is null.
                        val item = param.copy()
                        item?.let {
                            // Standard Base64 output contains no quotes or backslashes, so the
                            // encoded text fields cannot end the single-quoted JavaScript literal
                            // built below.
                            it.question = JsonCodec.encodeBase64(it.question)
                            it.answers = JsonCodec.encodeBase64(it.answers)
                            it.concept = JsonCodec.encodeBase64(it.concept)
                            it.steps = it.steps.map(JsonCodec::encodeBase64).toMutableList()
                            it.similarQuestions = it.similarQuestions.map(JsonCodec::encodeBase64).toMutableList()
                            // A null video list stays null; otherwise every video's text fields
                            // are encoded the same way as the entity's own.
                            it.videos = it.videos?.map { video ->
                                video.copy().apply {
                                    title = JsonCodec.encodeBase64(title)
                                    desc = JsonCodec.encodeBase64(desc)
                                    time = JsonCodec.encodeBase64(time)
                                    image = JsonCodec.encodeBase64(image)
                                    videoUrl = JsonCodec.encodeBase64(videoUrl)
                                    url = JsonCodec.encodeBase64(url)
                                }
                            }?.toMutableList()
                            // The second argument is the negation of `loading`, so a result still
                            // loading passes false and a finished one passes true.
                            learningView.evaluateJsWhenReady(
                                "window.learning.updateDeepLearning('${JsonCodec.toJson(it).trim()}',${!param.loading});",
                                null
                            )
                        }

                        // The loading animation is visible only while `loading` is true; a
                        // finished result also cancels the animator.
                        lavLoading.isVisible = param.loading
                        if (!param.loading) {
                            (animatorLazy.value as ObjectAnimator).cancel()
                            // A finished result with blank answers is logged as an `answer_error`
                            // event of type 2.
                            if (param.answers.isBlank()) {
                                MapEventStat.logEvent(
                                    "answer_error",
                                    mapOf("type" to 2)
                                )
                            }
                        }
                    }
                }
            }

            6 -> {
                param as APEventEntity
                with(receiver as ApQuestionActivity) {
                    val option = param.option
                    // A null option counts as incorrect, and its index is sent to the submit task
                    // as 0.
                    val isCorrect = option != null && option.index == viewModel.correctOptionIndex()
                    val submitViewModel = viewModel
                    val optionIndex = FontResolver.unboxIntOrZero(param.option?.index)
                    val submitting = submitViewModel.isSubmitting
                    // While a submission is in flight, another answer is only logged and not
                    // submitted, which prevents duplicate submissions from quick repeated taps.
                    if (submitting.get()) {
                        AppLogger.verbose("AP")
                        AppLogger.debug("\u5ffd\u7565\u672c\u6b21\u63d0\u4ea4")
                    } else {
                        // The flag is set before the task launches, so a tap that arrives while it
                        // runs is caught by the check above.
                        submitting.set(true)
                        submitViewModel.launchOnLifecycle(
                            loadingState = submitViewModel.loadingState,
                            onError = ViewModelCallback(submitViewModel, 8),
                            block = SubmitAnswerTask(submitViewModel, optionIndex, null)
                        )
                    }

                    // The answer is reported for analytics even when the submission itself was
                    // skipped as a duplicate.
                    val question = viewModel.currentQuestion()
                    if (question != null) {
                        val progress =
                            (viewModel as ApQuestionViewModel).progressState.value as Pair<Int, Int>?
                        val isLastQuestion = progress != null && progress.first >= progress.second
                        AnswerReporter.reportAnswer(
                            question.id.toString(),
                            param.index.toString(),
                            if (isLastQuestion) "2" else "1",
                            questionParam?.subjectName ?: "",
                            isCorrect
                        )
                    }
                }
            }

            7 -> {
                param as Pair<Boolean, Boolean>
                with(receiver as OcrFragment) {
                    (binding as FragmentOrcBinding).layoutPermission.root.isVisible = !param.first
                    if (!param.first) {
                        AnalyticsReporter.logEvent("allow_access_show", LinkedHashMap())
                        if (param.second) launchWithOwner(block = LaunchSettingsCoroutine(true, this, null))
                    }
                }
            }

            8 -> {
                with(receiver as CropFragment) {
                    (binding as FragmentCropBinding).superAiCl.setInvisible()
                    (binding as FragmentCropBinding).superAiTv.post(SwitchRunnable(this, 4))
                }
            }

            // The toggle is set again from `AuthManager` on every notification, so it follows the
            // current state rather than the user's last tap.
            9 -> {
                ((receiver as SettingActivity).binding as ActivitySettingBinding).superai
                    .toggle = AuthManager.isSuperAiEnabled(null)
            }

            else -> {
                // Any `param` that is not an `ApChallengeSubmitResult` throws here, because this
                // branch catches every unknown `kind`.
                val item = param as ApChallengeSubmitResult
                // Navigation uses the context from `AppContextHolder` rather than the activity,
                // and the clear screen finishes after the result screen is requested.
                LRouter.build("/quavaro/ApChallengeResult")
                    .withParcelable("extra_challenge_result", item)
                    .navigation(AppContextHolder.entity())
                (receiver as ApChallengeClearActivity).finish()
            }
        }
        // Every branch falls through to this point, so callers always get `Unit` whatever the
        // kind.
        return Unit
    }

    /**
     * Observer updates reuse the same branch dispatch as direct calls.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }
}
