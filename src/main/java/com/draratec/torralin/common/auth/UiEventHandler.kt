/*
 * Runs one of sixteen unrelated UI reactions to an incoming value, chosen by caseId and applied to
 * a target whose concrete type depends on that case. The class is both a plain function and a
 * LiveData Observer, and onChanged simply forwards to invoke, so one instance can serve as a
 * lambda callback or as an observer. Each branch casts p and target to the types that case
 * expects, so pairing a caseId with the wrong target or value type throws ClassCastException. Ids
 * 0 to 15 have their own branches, any other id falls through to the AskInputView branch, and
 * every branch returns Unit.
 */
package com.draratec.torralin.common.auth

import android.os.Bundle
import android.text.Editable
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import util.StringResolver
import appcontext.AppContextHolder
import bundles.BundleBuilder
import com.draratec.torralin.home.ask.main.AskFragmentHandler
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.launchWithOwner
import com.blankj.utilcode.util.ThreadUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setInvisible
import com.draratec.torralin.common.kts.showImagePreview
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.network.interceptor.DailyLimitDialog
import com.draratec.torralin.common.network.model.ApCategory
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.feedback.list.FeedbackListActivity
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.subscribe.dialog.UsageRecommendDialog
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.history.HistoryItemFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.ChatContextStore
import com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog
import com.draratec.torralin.home.ask.main.view.AskInputView
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeActivity
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeRandomFragment
import com.draratec.torralin.home.hub.ap.list.ApTestActivity
import com.draratec.torralin.home.hub.game.process.GameProcessActivity
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity
import com.draratec.torralin.home.hub.tutor.MathTutorViewModel
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.home.orc.crop.OcrErrorHandler
import com.draratec.torralin.home.orc.crop.OcrUploadTask
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.fcard.history.entity.FCardHistoryEntity
import com.caldazo.feedback.FeedbackListEvent
import com.caldazo.history.entity.HistoryCheckChange
import app.model.addFragment
import list.adapter.MultiTypeListAdapter.Companion.submitList
import app.briravio.GameProgressItem
import com.chad.library.adapter4.loadState.LoadState
import logging.AppLogger
import ocr.OcrMode
import ocr.PhotoOcrResult
import app.ui2.TextUtils2
import kotlin.jvm.internal.Ref

/**
 * target and caseId are fixed at construction, so the caller must pair each id with the matching
 * target type; a mismatch only surfaces when a value arrives.
 */
class UiEventHandler(val target: Any, val caseId: Int) : (Any?) -> Any?, Observer<Any?> {
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                // A null entity is replaced by UserManager.defaultUser, and the login flag is read
                // from UserManager at the moment the value arrives, not when the handler was
                // built.
                val user = (p as UserEntity?) ?: UserManager.defaultUser

                @Suppress("UNCHECKED_CAST")
                (target as (UserEntity?, Boolean?) -> Unit)
                    .invoke(user, UserManager.isLoggedIn())
                return Unit
            }
            4 -> {
                // p must be a non-null Boolean; only true resets the state to logged out, switches
                // the home tab with 4098L as it stands, and then shows the "list" page with an
                // empty bundle.
                if (p as Boolean) {
                    val fragment = target as AskContainerFragment
                    fragment.homeViewModel.loggedIn.value = false
                    val homeActivity = fragment.requireActivity() as HomeActivity
                    homeActivity.switchTab(null, 4098L)

                    fragment.showPage(Bundle.EMPTY, "list")
                }
                return Unit
            }

            5 -> {
                val change = p as HistoryCheckChange
                val fragment = target as HistoryItemFragment
                // The check change is handled inside the coroutine started by launchWithOwner, not
                // directly in the observer call.
                fragment.launchWithOwner(
                    block = {
                        fragment.handleCheckChange(change)
                    }
                )
                return Unit
            }
            9 -> {
                // Only a non-null 0 applies the bottom margin; null or any other number does
                // nothing.
                if ((p as Int?) == 0) {
                    (target as ChallengeFragment).applyBottomMargin()
                }
                return Unit
            }
            13 -> {
                // Reading memberLazy.value creates the lazy adapter if it does not exist yet, then
                // its trailing load state is replaced with the new state.
                val state = p as LoadState
                (target as StudyGroupEditActivity).memberLazy.value.trailingLoadState = state
                return Unit
            }
            // The throwable is first sent to errorEvent, and only then is emptyState called on the
            // same view model.
            14 -> {
                (target as MathTutorViewModel).errorEvent.sendValue((p as Throwable))
                (target as MathTutorViewModel).emptyState()
                return Unit
            }
            2 -> {
                // Any text change, including a null Editable, leads to the save button visibility
                // being recomputed from the activity's own state.
                p as Editable?
                (target as EditProfileActivity).updateSaveButtonVisibility()
                return Unit
            }
            // A null progress item throws NullPointerException through the non-null assertion.
            12 -> {
                (target as GameProcessActivity).showGameProgress((p as GameProgressItem?)!!)
                return Unit
            }
            10 -> {
                // The challenge may be null; it is placed in the fragment arguments under
                // "extra_start_ap" as is.
                val challenge = p as ApStartChallenge?
                val activity = target as ApChallengeActivity
                activity.supportFragmentManager.addFragment(
                    activity.binding.fragmentContainer.id,
                    fragmentClass = ApChallengeRandomFragment::class,
                    args = BundleBuilder.build(Pair("extra_start_ap", challenge))
                )
                return Unit
            }
            3 -> {
                // Null imagePics becomes an empty list, and every entry is base64-decoded before
                // the preview opens at imageIndex.
                val event = p as FeedbackListEvent
                (target as FeedbackListActivity).showImagePreview(
                    event.imageIndex,
                    (event.imagePics ?: emptyList())
                        .map { TextUtils2.base64Decode(it) })
                return Unit
            }
            6 -> {
                // A null error type throws NullPointerException before any branch runs.
                val errorType = (p as AskViewModel.AskErrorType?)!!
                val fragment = target as AskFragment
                // Branches follow the declaration order of AskErrorType.
                when (errorType.ordinal) {
                    // This needs the top activity to be a FragmentActivity, otherwise the cast
                    // throws.
                    0 -> {
                        val activity = ActivityUtils.getTopActivity() as FragmentActivity
                        val dialog = DailyLimitDialog()
                        dialog.show(activity.supportFragmentManager, dialog.logTag)
                    }

                    1 -> fragment.showToast("Enter something!", 0)

                    // Ordinals 2 and 3 deliberately show nothing.
                    2, 3 -> {}

                    4 -> {
                        // VIP users are sent home with the USAGE_LIMIT source and AI_CREW_ADD
                        // dialog type; everyone else gets a UsageRecommendDialog carrying the VIP
                        // reward under "vipReward".
                        if (isCurrentUserVip()) {
                            AppNavigator.navigateToHome(
                                StatSource.USAGE_LIMIT.value,
                                DialogType.AI_CREW_ADD,
                                false
                            )
                        } else {
                            val activity = fragment.requireActivity()
                            val vipReward = SubscribeHelper.getVipReward()
                            val dialog = UsageRecommendDialog()
                            dialog.arguments = BundleBuilder.build(Pair("vipReward", vipReward))
                            dialog.show(activity.supportFragmentManager, dialog.logTag)
                        }
                    }

                    // The login check is posted to the UI thread; if checkLogin returns null
                    // nothing is observed, otherwise its result is observed with the fragment as
                    // lifecycle owner and handed to AskFragmentHandler case 0.
                    5, 6 -> ThreadUtils.runOnUiThread { AuthManager.checkLogin(fragment)?.observe(fragment) { AskFragmentHandler(fragment, 0)(it) } }

                    7 -> {
                        val activity = fragment.requireActivity()
                        val message = fragment.getString(R.string.gpt4_quota_limit)
                        ConfirmDialog.show(
                            activity,
                            content = message,
                            cancelText = ""
                        )
                    }

                    // The dialog instance is held by the fragment and shown in its child fragment
                    // manager, as in the next two cases.
                    8 -> {
                        val dialog = fragment.gp4LimitDialog
                        dialog.show(fragment.childFragmentManager, dialog.logTag)
                    }

                    9 -> {
                        val dialog = fragment.advanceLearningDialog
                        dialog.show(fragment.childFragmentManager, dialog.logTag)
                    }

                    10 -> {
                        // The user is refreshed before the dialog is chosen; a null lastMessage or
                        // any scene other than GEOMETRY's value leads to the Super AI ready
                        // dialog.
                        UserManager.refreshUser()
                        if (fragment.viewModel.lastMessage?.scene == OcrMode.GEOMETRY.value) {
                            fragment.geometryModeDialog
                                .show(
                                    fragment.childFragmentManager,
                                    fragment.geometryModeDialog.logTag
                                )
                        } else {
                            fragment.superAIReadyDialog
                                .show(
                                    fragment.childFragmentManager,
                                    fragment.superAIReadyDialog.logTag
                                )
                        }
                    }

                    11 -> {
                        SuperAiPackDialogs.showSuperAiPackLimit(
                            fragment.requireActivity()
                        )
                    }
                }
                return Unit
            }
            1 -> {
                // Rebuilds the flash card deck from an exercise result, restoring answers, mock
                // mode and progress before the cards are submitted.
                val result = p as FlashCardExerciseResult
                val activity = target as FlashCardSetActivity
                activity.binding.ivCard.setInvisible()
                activity.binding.tvTitle.text = activity.getString(R.string.mock_exercise)
                val userAnswer = result.userAnswer
                val history = result.questions
                    .mapIndexed { i, question ->
                        val index = if (userAnswer != null && i < userAnswer.size) {
                            userAnswer[i] - 1
                        } else {
                            -1
                        }
                        // cardIndexMap is keyed by position, so it ends up holding one entry per
                        // question.
                        activity.viewModel.cardIndexMap[i] = index
                        // noOptions decides the card shape below: only option questions get a
                        // background color, options and a selection index, and buttonSelect is
                        // true whenever an index other than -1 exists.
                        val noOptions = question.options.isNullOrEmpty()
                        // Mock mode is switched on by the first question with options and is never
                        // switched off here, so one such question is enough for the whole deck.
                        if (!activity.viewModel.isMockMode) {
                            if (!question.options.isNullOrEmpty()) {
                                activity.viewModel.isMockMode = true
                            }
                        }
                        AppLogger.tag("FlashCardSetActivity")
                        AppLogger.d("buttonSelect = $index")

                        // Card ids start at 1.
                        FCardHistoryEntity(
                            (i + 1).toLong(),
                            FCardHistoryEntity.ItemEntity(
                                question.answer,
                                StringResolver.resolve(R.string.flash_card_answer, null),
                                false
                            ),
                            FCardHistoryEntity.ItemEntity(
                                question.question,
                                StringResolver.resolve(R.string.flash_card_question, null),
                                false,
                                if (noOptions) null else "#FFFBD3",
                                options = question.options ?: emptyList(),
                                index = if (index >= 0) index else -1,
                                buttonSelect = index != -1
                            ),
                            !noOptions
                        )
                    }
                // The indicator's maximum is the question count, and the indicator is shown only
                // in mock mode.
                activity.binding.progressIndicator.max = result.questions.size
                activity.binding.progressIndicator.isVisible = activity.viewModel.isMockMode
                if (userAnswer != null) {
                    // The first 0 marks the first unanswered card; for userAnswer [3, 1, 0, 0]
                    // index is 2, so progress becomes 2 and card 2 is preselected.
                    val index = userAnswer.indexOfFirst { it == 0 }
                    AppLogger.tag("FlashCardSetActivity")
                    AppLogger.d("index = $index userAnswer = $userAnswer")
                    // An index of 0 (first card unanswered) or -1 (no zero found) leaves progress
                    // and the default selection untouched.
                    if (index > 0) {
                        activity.binding.progressIndicator.progress = index
                        history.getOrNull(index)?.defaultSelected = true
                    }
                }
                // Cards are submitted only after defaultSelected has been set, so the preselection
                // is part of the submitted list.
                activity.binding.cardView.submitCards(history)
                return Unit
            }
            11 -> {
                // Toggles the expanded state of the category whose id matches p; every list item
                // must be an ApCategory or the cast throws.
                val id = p as Long
                val categoryActivity = target as ApTestActivity

                val data = categoryActivity.categoryAdapter.currentList
                val position = data.indexOfFirst { id == (it as ApCategory).id }

                // An id with no matching item changes nothing.
                if (position >= 0) {
                    // A copied list holding a copied item replaces the current list instead of
                    // currentList being mutated in place.
                    val newData = data.toMutableList()
                    newData[position] = (newData[position] as ApCategory).copy(
                        isExpand = !(newData[position] as ApCategory).isExpand
                    )
                    categoryActivity.categoryAdapter.submitList(newData)
                }
                return Unit
            }
            8 -> {
                p as Throwable
                val dialog = target as ShareMessageDialog
                // The progress row is hidden only while the dialog is active, but the toast and
                // the dismissal happen either way.
                if (dialog.isActive) {
                    dialog.binding.llProgress.isVisible = false
                }
                toast(StringResolver.resolve(R.string.ask_share_failed, null))
                // dismissAllowingStateLoss avoids the exception plain dismiss throws when the host
                // state has already been saved.
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            7 -> {
                p as Throwable
                (target as AskViewModel).loadingLiveData.sendValue(false)
                return Unit
            }
            15 -> {
                val result = (p as PhotoOcrResult?)!!
                val fragment = target as CropFragment
                // A failed recognition shows a toast and turns Super AI off without closing the
                // screen.
                if (result.ocrType == OcrMode.ERROR) {
                    fragment.showToast(fragment.getString(R.string.main_scan_recognize_failed), 0)
                    fragment.viewModel.superAiEnabled.value = false
                } else {
                    // Without a mock question a recognized image path is required; a null or empty
                    // path closes the activity and returns early.
                    if (!fragment.mockProvideQuestion) {
                        val path = result.path
                        if (path == null || path.isEmpty()) {
                            fragment.showToast(fragment.getString(R.string.main_scan_recognize_failed), 0)
                            fragment.viewModel.superAiEnabled.value = false
                            fragment.requireActivity().finish()
                            return Unit
                        }
                    }
                    val viewModel = fragment.viewModel
                    // The copy carries the fragment's mock-question and GPT-4 flags, and the later
                    // steps use this copy rather than the raw result.
                    val parseData = result.copy(
                        mockProvideQuestion = fragment.mockProvideQuestion,
                        isGpt4 = fragment.useGpt4
                    )
                    // onlyCrop is read once here so the upload task receives the value current at
                    // launch.
                    val currentOnlyCrop = fragment.onlyCrop
                    if (!NetworkUtils.isConnected()) {
                        // Offline, the failure is reported as EMPTY_ERROR paired with the GPT-4
                        // flag through askErrorEvent, and no upload is started.
                        val event = Pair(AskViewModel.AskErrorType.EMPTY_ERROR, parseData.isGpt4)
                        viewModel.askErrorEvent.sendValue(event)
                        toast(StringResolver.resolve(R.string.net_work_error, null))
                    } else {
                        // The same errUp holder is passed to both the error handler and the upload
                        // task, so a value the task stores there can be seen by the handler.
                        val errUp = Ref.ObjectRef<Triple<String, Map<String, Any?>, String>?>()
                        viewModel.launchOnLifecycleScope(
                            onError = OcrErrorHandler(parseData, viewModel, errUp),
                            block = OcrUploadTask(errUp, currentOnlyCrop, viewModel, parseData, null)
                        )
                    }
                }
                return Unit
            }
            else -> {
                val isSuccess = p as Boolean
                val view = target as AskInputView
                // p reports whether the previous context was cleared; on failure only a network
                // error toast is shown and the input is kept.
                if (!isSuccess) {
                    toast(view.getStringFromRes(R.string.net_work_error))
                } else {
                    // A successful reset clears the stored history for the current model, the chat
                    // view, the message list and the pending input before the new input is
                    // handled.
                    ChatContextStore.clearHistory(view.currentModel)
                    view.askFragment.clearChatView()
                    view.askViewModel.messages.clear()
                    view.askViewModel.pendingInput = ""

                    val binding = view.binding
                    val input = binding.edit.text.toString()
                    // An image with blank text is not sent; the image is recorded as a user
                    // message of type 11, followed by two suggestion messages with click actions 6
                    // and 5.
                    if (view.selectImageUrl != null && input.trim().isEmpty()) {
                        val modelList = ArrayList<ChatListMessage>()
                        val userMessage = ChatListMessage(
                            view.selectImageUrl,
                            true,
                            type = 11
                        )
                        ChatContextStore.addToHistory(userMessage, false, view.currentModel)
                        modelList.add(userMessage)
                        modelList.addAll(
                            listOf(
                                ChatListMessage(
                                    AppContextHolder.get().getString(R.string.ask_solve_this_question),
                                    true,
                                    type = 2,
                                    clickActionType = 6
                                ),
                                ChatListMessage(
                                    AppContextHolder.get().getString(R.string.ask_explain_this_image),
                                    true,
                                    type = 2,
                                    clickActionType = 5
                                )
                            )
                        )
                        view.askViewModel.messages.addAll(modelList)
                        view.askFragment.setChatMessages(modelList)
                        view.selectImageUrl = null
                        view.askFragment.hideLoading()

                        AnalyticsReporter.logEvent("askai_pic_show")
                    } else {
                        // In every other case the typed text and the selected image URL, or an
                        // empty string when none is set, go to the crop view model as a request.
                        view.askFragment.cropViewModel.sendRequest(
                            input,
                            view.selectImageUrl ?: "",
                            false
                        )
                    }
                    // Both paths clear the text box and the selected image afterwards, so the same
                    // input cannot be sent twice.
                    binding.edit.setText("")
                    view.selectImageUrl = null
                }
                return Unit
            }
        }
    }

    /**
     * As an observer, each emitted value runs the same branch as a direct call, and the Unit
     * result is dropped.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }
}

/** The tag a dialog is shown under (its class's simple name). */
val com.draratec.torralin.common.views.dialog.BaseDialogFragment.logTag: String get() = getLogTag()

/** Whether the signed-in user is a VIP (the server's flag). */
fun isCurrentUserVip(): Boolean = UserInfoUtils.isCurrentUserVip()
