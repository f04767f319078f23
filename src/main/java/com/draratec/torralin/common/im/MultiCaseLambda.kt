/*
 * Routes single-argument callbacks and LiveData updates to screen-specific handlers, chosen by the
 * integer kind: branches 0 to 14, plus a fallback for any other value. target holds the activity,
 * fragment, view model, function or string that the chosen branch works on. Because the class is
 * both a function and an Observer, one instance can be passed as a lambda or observed on LiveData,
 * and onChanged only forwards to invoke. Each branch casts target and the argument to the types it
 * expects, so every kind must be paired with matching objects or a ClassCastException is thrown.
 * Kind 8 returns the wrapped group data it updates; every other branch returns Unit.
 */
package com.draratec.torralin.common.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.api.ApiError
import bundles.BundleBuilder
import app.callback.IndexedCallback
import appcontext.AppContextHolder
import util.StringResolver
import app.model.ContentType
import util.NumberUtils as FontResolver
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import app.ui2.TextUtils2
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.APUnitsResult
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.network.model.SocraticResult
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatContentType
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.flashcards.list.CreateMockExerciseCoroutine
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.school.SelectSchoolActivity
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeRandomFragment
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.grade.SelectGradeFragment
import com.draratec.torralin.home.hub.tutor.MathTutorViewModel
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.splash.welcome.step.SelectionItem
import com.draratec.torralin.splash.welcome.step.StepMainFragment
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R
import com.caldazo.fcard.list.entity.FCardListEventEntity

/**
 * Single-argument callback whose body is chosen by [kind]; [target] is the object the chosen body acts on.
 */
class MultiCaseLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any?, Observer<Any?> {
    /**
     * Every value a LiveData emits to this observer goes through the same kind dispatch as a
     * direct call.
     */
    override fun onChanged(value: Any?) { invoke(value) }

    /**
     * No cast here is checked against kind beforehand, so a wrong target or argument type fails at
     * the cast inside the chosen branch.
     */
    override fun invoke(o1: Any?): Any? =
        when (kind) {
            // Kind 0 treats target as another one-argument function and forwards the argument to
            // it as a Throwable; that function's return value is discarded.
            0 -> {
                (target as (Any?) -> Any?).invoke(o1 as Throwable)
                Unit
            }

            1 ->
                target.let { ref ->
                    val entity = o1 as FCardListEventEntity
                    // Kind 1 handles a flashcard-set click on FlashCardListActivity: it first
                    // starts the mock-exercise coroutine, then reports the click.
                    val activity = ref as FlashCardListActivity
                    val viewModel = activity.viewModel

                    // The coroutine runs through the view model's launchOnLifecycle with its
                    // loadingState; the set id goes through unboxLongOrZero and toInt, and the
                    // title goes through base64Decode, with an empty string when item or title is
                    // null.
                    viewModel.launchOnLifecycle(
                        loadingState = viewModel.loadingState,
                        onError = IndexedCallback(4),
                        block = CreateMockExerciseCoroutine(
                            FontResolver.unboxLongOrZero(entity.item?.id).toInt(),
                            TextUtils2.base64Decode(entity.item?.title ?: ""),
                        ),
                    )

                    // The event map repeats the same id as a string, and the source value is
                    // chosen by the activity's mockExercise flag.
                    val flashcardsClickMap = mapOf(
                        "class" to "2",
                        "source" to (if (ref.mockExercise) "1" else "2"),
                        "set_id" to (FontResolver.unboxLongOrZero(entity.item?.id).toString()),
                    )


                    AnalyticsReporter.logEvent("flashcards_click", flashcardsClickMap)
                    Unit
                }

            2 ->
                target.let { ref ->
                    val callback = o1 as OnBackPressedCallback
                    ref as SelectSchoolActivity

                    // Kind 2 turns the back callback off before finishing, so this callback stops
                    // handling back presses, and reports RESULT_CANCELED to the caller.
                    callback.isEnabled = false
                    ref.setResult(Activity.RESULT_CANCELED)
                    ref.finish()
                }

            3 ->
                target.let { ref ->
                    val str = o1 as String

                    // Kind 3 returns the chosen question text to the caller under the "question"
                    // extra; setResult has to run before finish for the caller to receive it.
                    val intent = Intent().apply {
                        putExtra("question", str)
                    }
                    ref as AdvanceLearningActivity
                    ref.setResult(Activity.RESULT_OK, intent)
                    // A content_click event is logged with its class taken from SIMILAR_QUESTION
                    // before the activity closes.
                    val statContentType = StatContentType.SIMILAR_QUESTION.value()

                    AnalyticsReporter.logEvent("content_click", mutableMapOf("class" to statContentType))

                    ref.finish()
                }

            4 ->
                target.let { ref ->
                    val questionsResult = o1 as ApChallengeQuestionsResult?
                    ref as ApChallengeRandomFragment
                    // Kind 4 opens the challenge-question route with the fragment's selected unit
                    // name, its start challenge's id and chance, and the questions result, which
                    // may be null and is passed as is.
                    val unitName = ref.selectedUnitName
                    val startChallenge = ref.startChallenge
                    // startChallenge may be null, so its id and chance are read with safe calls
                    // and passed through the unbox helpers instead of being dereferenced.
                    var challengeId = FontResolver.unboxLongOrZero(startChallenge?.challengeId)

                    val startChallenge2 = ref.startChallenge
                    var chance = FontResolver.unboxIntOrZero(startChallenge2?.chance)

                    LRouter.build("/quavaro/ApChallengeQuestion")
                        .withString("extra_challenge_subject_name", unitName)
                        .withLong("extra_challenge_id", challengeId)
                        .withInt("extra_ap_challenge_chance", chance)
                        .withParcelable("extra_challenge_question_result", questionsResult)
                        .navigation(AppContextHolder.context())

                    // The fragment's activity is finished right after navigation is requested.
                    ref.requireActivity().finish()
                }

            5 -> {
                // Kind 5: a true flag sets the banner's heart usage to -1, stops the heart
                // countdown and runs the activity's not-enough-usage handling. A false flag only
                // refreshes hearts and never touches target.
                val excessive = (o1 as Boolean)
                if (excessive) {
                    target.let { ref ->
                            ref as ApQuestionActivity
                            ref.binding.heartBanner.heartUsage = -1
                            ApHeartManager.stopCountdown()
                            ref.handleNotEnoughUsage()
                        }
                } else {
                    ApHeartManager.refreshHeart()
                }
                Unit
            }

            6 -> {
                // Kind 6 ignores a null unit result. Otherwise it binds the converted game subject
                // to the map's progress view, using the view model's first-load flag and an empty
                // string when tailInfo is null, and passes the star count and refresh value to
                // ApHeartManager.
                val result = o1 as APUnitsResult?
                if (result != null) {
                    target.let { ref ->
                            ref as ApUnitMapActivity
                            val process = ref.binding.gameProcess
                            val subject = result.toGameSubject()
                            val firstLoad = ref.viewModel.isFirstLoad
                            val tailInfo = result.tailInfo
                            process.bindSubject(subject, firstLoad, tailInfo ?: "")
                            ApHeartManager.setStarData(result.starCount, result.starRefresh)
                        }
                }
                Unit
            }

            7 -> {
                // Kind 7 applies a grade tap on SelectGradeFragment. The mock flow allows exactly
                // one selection, while the other flow toggles against the value currently held in
                // stepLiveData.
                val selectionItem = (o1 as SelectionItem)
                target.let { ref ->
                        ref as SelectGradeFragment
                        val fromMock = ref.fromMock
                        val viewModelLazy = ref.viewModel
                        val id = selectionItem.nameRes
                        val adapter = ref.gradeAdapter

                        // Mock flow: each adapter item is selected only when its nameRes equals
                        // the tapped one, so tapping B while A is selected leaves only B selected,
                        // and the tapped item is published as is.
                        if (fromMock) {
                            for (item in adapter.currentList) {
                                item.selected = (item.nameRes == id)
                            }
                            viewModelLazy.stepLiveData.value = selectionItem
                        } else {
                            // Other flow, traced: with A held and B tapped, A.selected flips and
                            // B.selected becomes true; with A held and A tapped again, A flips and
                            // the tapped item is set to false; with nothing held, the tapped item
                            // is set to true.
                            val current = viewModelLazy.stepLiveData.value

                            current?.apply { selected = !selected }
                            selectionItem.selected = !(current != null && id == current.nameRes)

                            // The published value is the first subject in SubjectCatalog whose
                            // selected flag is set, or null when none is.
                            viewModelLazy.stepLiveData.value = SubjectCatalog.getSubjects().firstOrNull { it.selected }
                        }

                        // The same list is resubmitted, with true as the second argument, after
                        // its items' selected flags were changed in place.
                        adapter.submitList(adapter.currentList, true)
                    }
                Unit
            }

            // Kind 8 treats target as a group name: it applies that name to the wrapped data with
            // setGroupName and returns the data object.
            8 -> target.let { ref ->
                    val groupInfoWrap = o1 as GroupInfoWrap
                    ref as String
                    val groupName = groupInfoWrap.data
                    groupName.setGroupName(ref)
                    groupName
                }

            9 ->
                (target as MathTutorViewModel).let { ref ->
                        val ex = o1 as Throwable
                        // Kind 9 posts the ApiError's responseCode to errorCodeLiveData; any other
                        // Throwable posts 0.
                        val apiError = ex as? ApiError
                        if (apiError != null) {
                            val errorCode =
                                apiError.responseCode
                            ref.errorCodeLiveData.sendValue(errorCode)
                        } else {
                            ref.errorCodeLiveData.sendValue(0)
                        }
                        Unit
                    }

            10 -> {
                // Kind 10 sets the GPT-4 toggle only when the host activity is HomeActivity and
                // the scan mode is neither 5 nor 6; in every other case the value is ignored.
                val isToggled = (o1 as Boolean?)
                target.let { ref ->
                    ref as OcrFragment
                    val feature = ref.requireActivity() as? HomeActivity

                    if (feature != null) {
                        val scanMode = ref.getScanMode()

                        if (!(scanMode == 5 || scanMode == 6)) {
                            ref.binding.gpt4ToggleView.toggle = isToggled!!
                        }
                    }
                }
                Unit
            }

            11 -> {
                // Kind 11 receives a pair from the crop flow; superAiEnabled is reset to false
                // first, whatever the outcome.
                val result: Pair<*, *> = (o1 as Pair<*, *>)
                target.let { ref ->
                    ref as CropFragment
                    ref.viewModel.superAiEnabled.value = false
                    // A null first element means failure, and the second element is a numeric code
                    // that picks the message or dialog. Any code not listed falls through to the
                    // generic recognize-failed toast.
                    if (result.first == null) {
                        val intValue = (result.second as Number).toInt()

                        when (intValue) {
                            1016 -> {
                                ref.showToast(StringResolver.resolve(R.string.ask_gpt_rate_limit, null), 0)
                            }

                            1040 -> {
                                ref.showToast(StringResolver.resolve(R.string.ask_gpt_empty_error, null), 0)
                            }

                            1041 -> {
                                ref.showToast(StringResolver.resolve(R.string.ask_gpt_comminity_norms, null), 0)
                            }

                            // For this code the user is refreshed first, then the
                            // SuperAIReadyDialog held in fileHelper is shown in the child fragment
                            // manager with a bundle built from remainingCount.
                            1046 -> {
                                UserManager.refreshUser()

                                (ref.fileHelper as SuperAIReadyDialog).also { superAIReadyDialog ->
                                    val bundle = Bundle()
                                    bundle.putInt(
                                        "scanMode",
                                        FontResolver.unboxIntOrZero(ref.viewModel.remainingCount.value),
                                    )
                                    superAIReadyDialog.setArguments(bundle)
                                    superAIReadyDialog.show(ref.getChildFragmentManager(), superAIReadyDialog.getLogTag())
                                }
                            }
                            1047 -> {
                                // This code shows the Super AI pack-limit dialog on the host
                                // activity instead of a toast.
                                SuperAiPackDialogs.showSuperAiPackLimit(ref.requireActivity())
                            }

                            else -> ToastUtils.showToast(StringResolver.resolve(R.string.main_scan_recognize_failed, null))

                        }
                    } else {
                        // A non-null first element is read as a SocraticResult: the app opens the
                        // math tutor with its tutorId and the SOCRATIC content type, then finishes
                        // the activity.
                        val first = result.first

                        if (first != null) {
                            AppNavigator.navigateToMathTutor(
                                (first as SocraticResult).tutorId,
                                ContentType.SOCRATIC.value(),
                            )
                            ref.requireActivity().finish()
                        }
                    }
                }
                Unit
            }

            12 -> {
                // Kind 12 always hides loading first, then adds a positive amount to
                // taskRefreshTimeLive; for example, a current value of 100 and an amount of 30
                // give 130. Zero or a negative amount leaves the value unchanged.
                val ad = (o1 as Int?)
                target.let { ref ->
                    ref as EarnRewardFragment
                    ref.hideLoading()
                    if (ad!! > 0) {
                        ref.viewModel.taskRefreshTimeLive.value = FontResolver.unboxLongOrZero(ref.viewModel.taskRefreshTimeLive.value) + ad
                    }
                }
                Unit
            }

            13 ->
                target.let { ref ->
                    val isUpgrade = (o1 as Boolean)
                    // Kind 13: a true flag navigates to Home with fade transitions, passing a
                    // FinishOnArrivalCallback built from the activity, and then calls
                    // checkDiscount. hideLoading runs in both cases.
                    ref as StepMainFragment
                    if (isUpgrade) {
                        val activity = ref.requireActivity()
                        val bundleBuilder = BundleBuilder.build()
                        LRouter.build("/quavaro/Home")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .flatBundle(bundleBuilder)
                            .navigation(
                                AppContextHolder.context(), StepMainFragment.FinishOnArrivalCallback(activity),
                            )

                        SubscribeHelper.checkDiscount()
                    }
                    ref.hideLoading()
                    Unit
                }

            14 -> {
                // Kind 14 acts only on an explicit false, which re-applies the view model's school
                // through updateSchool; null and true do nothing.
                val flag = (o1 as Boolean?)
                if (flag != null) {
                    if (!flag) {
                        target.let { safeThis ->
                                safeThis as ApLeaderBoardActivity
                                safeThis.updateSchool(safeThis.viewModel.school)
                            }
                    }
                }
                Unit
            }

            else ->
                (target as ApChallengeClearActivity).let { ref ->
                        val apStartChallenge = o1 as ApStartChallenge?
                        LRouter.build("/quavaro/ApChallenge")
                            .withParcelable("extra_start_ap", (apStartChallenge))
                            .navigation(AppContextHolder.context())

                        // Fallback for any kind outside 0 to 14: target must be
                        // ApChallengeClearActivity. The start-challenge value, possibly null, is
                        // passed to the challenge route, and the activity then finishes.
                        ref.finish()
                    }
        }
}
