/*
 * Dispatches one argument to a screen-specific reaction chosen by kind, with target cast to the
 * screen or view model that owns it. The reactions cover splash ad loading, the flash-card limit
 * toast, home tab switching, a price fallback, the chat share bar, AP answer submission and result
 * panels, study-group deletion, and the math tutor bottom bar. The class is both a function and a
 * LiveData Observer: onChanged forwards to invoke, so one instance can be passed to observe or
 * called directly. Each case casts both target and argument, so kind must match the object the
 * handler was built with.
 */
package com.draratec.torralin

import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.invite.loadAppOpenAdCoroutine
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditViewModel
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.home.hub.tutor.TutorStatus
import com.draratec.torralin.strings.R
import com.caldazo.ap.entity.APEventEntity
import com.caldazo.chatview.entity.ChatListEventClick
import app.ui2.unboxIntOrZero
import logging.AppLogger
import status.LevelStatus as ApQuestionResult
import app.model.ContentType
import utils.AnswerReporter
import appcontext.AppContextHolder
import android.view.View
import com.draratec.torralin.home.ask.main.view.ShareMessageBottomView

/**
 * One-argument callback for several screens; [kind] selects the screen and [target] is its owner.
 */
class ScreenEventHandler(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) { invoke(value) }

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            val needShowAppOpenAd = p1 as Boolean
            AppLogger.tag("ad_info")
            AppLogger.log("AdRepository.initial loadAppOpenAd $needShowAppOpenAd")
            val activity = target as SplashActivity
            // When true, the app-open ad is loaded in a coroutine started through the view model's
            // launchRequest. When false, the view model is told to skip the ad entirely.
            if (needShowAppOpenAd) {
                val viewModel = activity.appOpenAdViewModel
                viewModel.launchRequest(block = { loadAppOpenAdCoroutine(activity, viewModel) })
            } else {
                activity.appOpenAdViewModel.skipAppOpenAd()
            }
            Unit
        }

        1 -> {
            val showReached = p1 as Boolean
            // Only a true value reaches the toast; false leaves the screen untouched.
            if (showReached) {
                val activity = target as FlashCardSetEditActivity
                activity.showToast(
                    activity.getString(R.string.flash_card_set_new_card_over_size_toast),
                    0,
                )
            }
            Unit
        }

        2 -> {
            val tabIndex = p1 as Long
            (target as HomeActivity).switchTab(null, tabIndex)
            Unit
        }

        3 -> {
            p1 as Throwable
            (target as UpgradeViewModel).defaultPrice = "$1.99"
            Unit
        }

        4 -> {
            val event = p1 as ChatListEventClick
            // A null message list counts as an empty selection, so the button is disabled and the
            // count shows 0.
            val selected = event.messages ?: emptyList()
            val fragment = target as AskFragment
            fragment.getShareMessageBottomView().setButtonEnable(selected.isNotEmpty())
            fragment.getShareMessageBottomView().setSelectMessages(selected.size)
            // The bar only appears from hidden once something is selected. Once visible, it stays
            // visible even when the selection drops back to zero. For example: hidden with 0
            // selected stays hidden, but visible with 0 selected stays visible.
            if (fragment.getShareMessageBottomView().visibility == View.GONE) {
                fragment.getShareMessageBottomView().visibility =
                    if (selected.isEmpty()) View.GONE else View.VISIBLE
            } else {
                fragment.getShareMessageBottomView().visibility = View.VISIBLE
            }
            fragment.updateAttachVisibility()
            Unit
        }

        5 -> {
            val apEventEntity = p1 as APEventEntity
            val activity = target as ApChallengeQuestionActivity
            // A null countdown unboxes to 0, so a missing value takes the same path as a finished
            // countdown.
            if (activity.getViewModel().countDownLive.value.unboxIntOrZero() <= 0) {
                // The submitted index always differs from getCurrentAnswer: 0 submits 1, and any
                // other value submits 0. The second argument is true here and false for a tapped
                // option.
                activity.getViewModel().submitAnswer(
                    if (activity.getViewModel().getCurrentAnswer() == 0) 1 else 0,
                    true,
                )
                Unit
            } else {
                activity.getViewModel().submitAnswer(apEventEntity.option?.index.unboxIntOrZero(), false)
                // Correctness is computed after submitAnswer by comparing getCurrentAnswer with
                // the tapped option index, where a null option counts as 0. The report then
                // carries the question index, the chosen index, an empty string and the subject
                // name.
                val correct = activity.getViewModel().getCurrentAnswer() ==
                    apEventEntity.option?.index.unboxIntOrZero()
                AnswerReporter.reportAnswer(
                    apEventEntity.index.toString(),
                    apEventEntity.option?.index.unboxIntOrZero().toString(),
                    "",
                    activity.subjectName,
                    correct,
                )
                Unit
            }
        }

        6 -> {
            val it = p1 as Int?
            val activity = target as ApQuestionActivity
            // Each known result hides normalGroup, specialGroup and ivFeedback and shows one
            // panel: againView, reviewView or heartEmptyView. A null or unknown value shows
            // ivFeedback and normalGroup instead.
            when {
                it == ApQuestionResult.ALL_CORRECT.value -> {
                    activity.getBinding().normalGroup
                        .gone()
                    activity.getBinding().specialGroup
                        .gone()
                    activity.getBinding().againView
                        .visible()
                    activity.getBinding().ivFeedback
                        .gone()
                    Unit
                }
                it == ApQuestionResult.HAS_ERROR.value -> {
                    activity.getBinding().normalGroup
                        .gone()
                    activity.getBinding().specialGroup
                        .gone()
                    activity.getBinding().reviewView
                        .visible()
                    activity.getBinding().ivFeedback
                        .gone()
                    Unit
                }
                it == ApQuestionResult.NOT_ENOUGH_USAGE.value -> {
                    activity.getBinding().normalGroup
                        .gone()
                    activity.getBinding().specialGroup
                        .gone()
                    activity.getBinding().heartEmptyView
                        .visible()
                    activity.getBinding().ivFeedback
                        .gone()
                    Unit
                }
                else -> {
                    activity.getBinding().ivFeedback
                        .visible()
                    activity.getBinding().normalGroup
                        .visible()
                    activity.getBinding().specialGroup
                        .gone()
                    Unit
                }
            }
        }

        7 -> {
            val deleteSuccess = p1 as Boolean
            Unit.also {
                // A false value passes through this case without doing anything.
                if (deleteSuccess) {
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                    LRouter.build("/quavaro/StudyGroupList").addFlags(335544320)
                        .navigation(AppContextHolder.getContext())
                    val viewModel = (target as StudyGroupEditActivity).getViewModel()
                        as StudyGroupEditViewModel
                    // Writing false back to deleteResult means a later delivery of that value
                    // leaves the screen in place.
                    viewModel.deleteResult.value = false
                }
            }
        }

        else -> {
            p1 as Int?
            val activity = target as MathTutorActivity
            // 0 and 8 are View.VISIBLE and View.GONE. answerTv shows only while the tutor has not
            // started.
            activity.getBinding().answerTv.setVisibility(
                if (activity.getViewModel().tutorStatus.value == TutorStatus.NOT_START.value) 0 else 8
            )
            when {
                activity.getViewModel().tutorStatus.value == TutorStatus.COMPLETE.value -> {
                    activity.getBinding().bottomLc.visible()
                    activity.getBinding().revealStepTv.text =
                        activity.getString(R.string.ask_share)
                    activity.getBinding().nextStepTv.text =
                        activity.getString(R.string.tutor_next_question)
                    AppLogger.tag("MathTutor")
                    AppLogger.log("index=" + activity.getViewModel().gameIndex)
                    val nextStepTv = activity.getBinding().nextStepTv
                    val vm = activity.gameViewModel
                    val type = activity.getViewModel().contentType
                    val curGameIndex = activity.getViewModel().gameIndex
                    val subjectId = activity.subjectId
                    val gameUnitId = activity.getViewModel().gameUnitId
                    // The unit play goes on with: the following unit on rollover, else this one.
                    var nextUnitId = gameUnitId
                    // Normal mode always shows "next", Socratic never, game mode only while stages remain
                    var showNext = type == ContentType.NORMAL.value
                    // Only the socratic and game types reach here. Socratic keeps the button
                    // hidden.
                    if (!showNext) {
                        if (type == ContentType.SOCRATIC.value) {
                            showNext = false
                        } else {
                            // The && means the run block executes only in game mode, so nextUnitId
                            // and gameIndex change only for game content. A missing cache or
                            // subject leaves showNext false.
                            showNext = type == ContentType.GAME.value && run {
                                if (vm.localCacheGameInfo == null) {
                                    false
                                } else {
                                    val game = vm.localCacheGameInfo?.gameSubjectList
                                        ?.find { gameSubject -> gameSubject.subjectId == subjectId }
                                    // The candidate stage is one past the current gameIndex.
                                    var currentGameIndex = curGameIndex + 1
                                    var hasNext = false
                                    if (game != null) {
                                        val unitList = game.unitList ?: emptyList()
                                        val unitIndex = unitList.indexOfFirst { gameUnit ->
                                            gameUnit.unitId == gameUnitId
                                        }
                                        if (unitIndex >= 0) {
                                            var findGameUnit = unitList[unitIndex]
                                            // The index moves to the next unit only when the
                                            // current unit's stages are used up and a following
                                            // unit exists. Example: with units A (3 stages) and B
                                            // (2 stages), gameIndex 2 in A gives candidate 3,
                                            // equal to 3, so play moves to B at stage 0.
                                            if (unitIndex + 1 < unitList.size &&
                                                currentGameIndex == findGameUnit.unitStageNum
                                            ) {
                                                nextUnitId = unitList[unitIndex + 1].unitId
                                                currentGameIndex = 0
                                                findGameUnit = unitList[unitIndex + 1]
                                            } else {
                                                nextUnitId = unitList[unitIndex].unitId
                                            }
                                            // A next button appears only if the candidate stage
                                            // lies inside the chosen unit. Continuing the example:
                                            // 0 < 2 in B gives true. In the last unit, B at
                                            // gameIndex 1 gives candidate 2, which is not below 2,
                                            // so there is no next unit and the button is hidden.
                                            if (unitIndex < unitList.size &&
                                                currentGameIndex < findGameUnit.unitStageNum
                                            ) {
                                                hasNext = true
                                            }
                                        }
                                    }
                                    hasNext
                                }
                            }
                        }
                    }
                    nextStepTv.setVisibility(if (showNext) 0 else 8)
                    // Moving to another unit resets gameIndex to -1 before the new unit id is
                    // stored. Staying in the same unit keeps the index.
                    if (nextUnitId != activity.getViewModel().gameUnitId) {
                        activity.getViewModel().gameIndex = -1
                    }
                    activity.getViewModel().gameUnitId = nextUnitId
                    Unit
                }
                // Before the tutor starts, the whole bottom bar is hidden.
                activity.getViewModel().tutorStatus.value == TutorStatus.NOT_START.value -> {
                    activity.getBinding().bottomLc.gone()
                    Unit
                }
                else -> {
                    // Any status other than complete or not-started shows the bar with the
                    // reveal-step and next-step labels.
                    activity.getBinding().bottomLc.visible()
                    activity.getBinding().revealStepTv.text =
                        activity.getString(R.string.tutor_reveal_step)
                    activity.getBinding().nextStepTv.text =
                        activity.getString(R.string.tutor_next_step)
                    Unit
                }
            }
        }
    }
}

// The screens' getters in the form the cases call them.
private fun AskFragment.getShareMessageBottomView() = shareBottomView
private fun ShareMessageBottomView.setSelectMessages(count: Int) { selectMessages = count }
private fun ApChallengeQuestionActivity.getViewModel() = viewModel
private fun ApQuestionActivity.getBinding() = binding
private fun StudyGroupEditActivity.getViewModel() = viewModel
private fun MathTutorActivity.getBinding() = binding
private fun MathTutorActivity.getViewModel() = viewModel
private val SplashActivity.appOpenAdViewModel get() = getViewModel()
