/*
 * Runs one of several unrelated screen callbacks, chosen once by caseId at construction, each time
 * it is invoked with a result. Every branch casts target and p1 to the types its screen expects,
 * so a handler built with a given caseId must be given the matching target and payload, or a cast
 * fails with ClassCastException. The branches update the target's views or view model, launch
 * follow-up coroutine work, or report failure with the network error toast, and invoke returns
 * Unit in all cases.
 */
package com.draratec.torralin.home.account.invite

import android.os.Bundle
import com.draratec.torralin.common.auth.AuthActions
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.model.ApRankResult
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.flashcards.edit.FlashCardEditCallback
import com.draratec.torralin.home.HomeViewModel
import androidx.fragment.app.activityViewModels
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.AskContainerViewModel
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.challenge.getChallengesCoroutine
import com.draratec.torralin.home.challenge.dialog.ExpDialog
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.ap.board.page.ApBoardAdapter
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageFragment
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionViewModel
import com.draratec.torralin.home.hub.ap.question.dialog.ApQuizDialog
import com.draratec.torralin.home.hub.game.GameViewModel
import androidx.activity.viewModels
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.home.hub.tutor.saveImageData
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.strings.R
import com.caldazo.tutor.entity.TutorEventEntity
import ext.orZero
import app.briravio.GameProgressItem
import logging.AppLogger
import app.model.CreateFlashCardResult
import util.StringResolver
import appcontext.AppContextHolder

/**
 * Callback shared by several screens; [caseId] selects the action:
 *   0 -> DeeplinkActivity: initialise the ad repository
 *   1 -> AskContainerFragment: showPage, or showAgent when the list is visible or a dialog event is pending
 *   2 -> HistoryItemFragment: error toast + dismiss the dialog
 *   3 -> AskFragment: update the message at an index, or the last message
 *   4 -> ChallengeFragment: show the exp dialog, request challenges on code 1042, else error toast
 *   5 -> ApBoardPageFragment: submit the rankings + update the activity's rank
 *   6 -> ApChallengeQuestionViewModel: error toast + clear the submitting flag
 *   7 -> ApQuizDialog: feedback toast + dismiss, or error toast
 *   8 -> GameProcessActivity: handle a clicked game item
 *   9 -> StudyGroupChatActivity: enable or disable remote audio
 *  10 -> MathTutorActivity: save the image data
 *  else -> EarnRewardFragment: mark the comment task as done
 */
class InviteActionHandler(
    private val target: Any,
    private val caseId: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // caseId is fixed per instance; any value outside 0 to 10 takes the reward branch.
        when (caseId) {
            0 -> {
                p1 as Boolean
                AppLogger.log("AdRepository.initial")
                AdRepository.init((target as DeeplinkActivity).applicationContext) { }
            }

            1 -> {
                val fixedBody = p1 as String
                val fragment = target as AskContainerFragment
                val vm = fragment.viewModel as AskContainerViewModel
                // activityViewModels() yields a Lazy whose value is the activity-scoped
                // HomeViewModel; a visible list or a pending dialog event both send the user to
                // the "answer-ai" agent, and only when neither holds is the page opened with
                // fixedBody and an empty Bundle.
                if (vm.listVisible ||
                    (fragment.activityViewModels<HomeViewModel>().value as HomeViewModel).dialogEvent.value != null
                ) {
                    fragment.showAgent("answer-ai")
                } else {
                    fragment.showPage(Bundle.EMPTY, fixedBody)
                }
            }

            2 -> {
                p1 as Throwable
                val errorMsg = AppContextHolder.getContext().getString(R.string.net_work_error)
                val fragment = target as HistoryItemFragment
                fragment.showToast(errorMsg, 0)
                // The loading dialog is dismissed after the toast, so a failed load does not leave
                // it on screen.
                fragment.loadingDialog.dismiss()
            }

            3 -> {
                // Pair of the result and the message index.
                val (result, messageId) =
                    p1 as Pair<CreateFlashCardResult, Int>
                val content = result.flashCardContent
                val fragment = target as AskFragment
                // A negative index, such as -1, means no specific message, so the last one is
                // updated instead; in both paths hasTitle is true only for a non-empty title.
                if (messageId >= 0) {
                    fragment.binding.chatListView.updateMessage(
                        messageId,
                        content,
                        hasTitle = result.title.length > 0,
                    )
                } else {
                    fragment.binding.chatListView.updateLastMessage(
                        content,
                        hasTitle = result.title.length > 0,
                    )
                }
            }

            4 -> {
                // Pair of the success flag and the exp value (or the error code).
                val challengeFragment = target as ChallengeFragment
                // The second value is the exp amount when isSuccess is true and an error code
                // otherwise: (true, 50) shows the dialog with exp 50, (false, 1042) reloads
                // challenges for a logged-in user, and (false, 500) shows the error toast.
                val (isSuccess, expValue) = p1 as Pair<Boolean, Long>
                if (isSuccess) {
                    val anchorFragment = challengeFragment.childFragmentManager
                    val dialog = challengeFragment.lazyPermissions.value as ExpDialog
                    // The dialog instance comes from a lazy holder and is reused, so it is shown
                    // with new arguments only while it is not already added.
                    if (!dialog.isAdded) {
                        val bundle = Bundle()
                        bundle.putLong("exp", expValue)
                        dialog.arguments = bundle
                        dialog.show(anchorFragment, dialog.getLogTag())
                    }
                } else if (expValue == 1042L) {
                    val viewModel = challengeFragment.viewModel
                    if (UserManager.isLoggedIn()) {
                        // Code 1042 does nothing when no user is logged in.
                        viewModel.launchOnLifecycle(block = { viewModel.getChallengesCoroutine() })
                    }
                } else {
                    challengeFragment.showToast(
                        challengeFragment.getString(R.string.net_work_error),
                        0,
                    )
                }
            }

            5 -> {
                val response = p1 as ApRankResult
                val fragment = target as ApBoardPageFragment
                val rankings = response.topRankings
                (fragment.adapter as ApBoardAdapter).submitList(
                    rankings ?: emptyList(),
                )
                // The rank update needs an ApLeaderBoardActivity host; the safe cast skips it when
                // the fragment has no activity or a different one, while the list is still
                // submitted, with null rankings as an empty list.
                val activity = fragment.activity as? ApLeaderBoardActivity
                if (activity != null) {
                    activity.updateMyRank(fragment.viewModel.position, response)
                }
            }

            6 -> {
                p1 as Throwable
                // After the toast, isSubmitting is set back to false so the question screen leaves
                // its submitting state on failure.
                ToastUtils.showToast(StringResolver.getString(R.string.net_work_error, null))
                (target as ApChallengeQuestionViewModel).isSubmitting.set(false)
            }

            7 -> {
                val dialog = target as ApQuizDialog
                // true is a successful send, giving the feedback toast and then dismiss; false
                // keeps the dialog open and shows the error toast.
                if (p1 as Boolean) {
                    ToastUtils.showToast(dialog.getString(R.string.feedback_send_toast))
                    dialog.dismiss()
                } else {
                    ToastUtils.showToast(dialog.getString(R.string.net_work_error))
                }
            }

            8 -> {
                // Dispatch on GameProgressItem clicked.
                val item = p1 as GameProgressItem

                val params = linkedMapOf<String, Any>()
                // The game_click event is logged with an empty parameter map for every click,
                // before the state check.
                AnalyticsReporter.logEvent("game_click", params)

                val unit = item.state
                val activity = target as GameProcessActivity
                // Dispatch by item.state: 0 and 2 open the tutor, 1 is locked and shows a tip
                // toast, 4 updates the game unit through GameViewModel, and any other state, such
                // as 3, does nothing after the analytics event.
                if (unit != 0) {
                    if (unit != 1) {
                        if (unit == 2) {
                            activity.openTutor(item)
                        } else if (unit == 4) {
                            val gameVm = activity.viewModels<GameViewModel>().value as GameViewModel
                            // subjectId is read before the launch, so the block uses the value at
                            // click time.
                            val subjectId: Long = (activity.subject?.subjectId).orZero()
                            gameVm.launchOnLifecycle(
                                loadingState = gameVm.loadingState,
                                onError = AuthActions(3),
                                block = { gameVm.updateGameUnit(subjectId, item) },
                            )
                        }
                    } else {
                        activity.showToast(
                            activity.getString(R.string.game_lock_question_tips),
                            0,
                        )
                    }
                } else {
                    activity.openTutor(item)
                }
            }

            9 -> {
                val viewState = p1 as Boolean
                (target as StudyGroupChatActivity).viewModel
                val manager = LiveKitManager
                // Every published audio track of every remote participant is enabled or disabled
                // to match viewState; publications without an rtcTrack are skipped.
                for (entry in manager.room.remoteParticipants.entries) {
                    val participant = entry.value
                    for ((_, audioTrack) in participant.audioTrackPublications) {
                        val rtcTrack = audioTrack?.rtcTrack
                        if (rtcTrack != null) {
                            rtcTrack.setEnabled(viewState)
                        }
                    }
                }
                // remoteAudioEnabled receives the inverse of viewState: true turns the tracks on
                // and posts false.
                manager.remoteAudioEnabled.sendValue(!viewState)
            }

            10 -> {
                val event = p1 as TutorEventEntity
                val tutorVm = (target as MathTutorActivity).viewModel
                // A null imageData is saved as an empty string; the save runs in the view model's
                // lifecycle scope with a FlashCardEditCallback as error handler.
                val imageData = event.imageData ?: ""
                tutorVm.launchOnLifecycleScope(
                    onError = FlashCardEditCallback(tutorVm, 12),
                    block = { tutorVm.saveImageData(imageData) },
                )
            }

            else -> {
                // Only a true payload marks the comment task done, setting its button text and the
                // completion description; false leaves the row as it is.
                if (p1 as Boolean) {
                    val rewardFragment = target as EarnRewardFragment
                    val binding = rewardFragment.binding
                    val taskButtonText = rewardFragment.getString(R.string.common_get)
                    binding.commentTask.taskButtonText = taskButtonText
                    val binding1 = rewardFragment.binding
                    val extraDesc = rewardFragment.getString(R.string.rate_us_complete_desc)
                    binding1.commentTask.taskExtraDesc = extraDesc
                }
            }
        }
        // Every branch falls through to here, so the function type's result is always Unit.
        return Unit
    }
}
