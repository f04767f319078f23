/*
 * Acts as one reusable single-argument callback. Its integer type, fixed at construction, picks
 * one of eleven unrelated actions; target holds the object that action works on, and arg is the
 * value the callback receives. Each branch casts target and arg to the concrete types it expects,
 * so a mismatched pairing throws ClassCastException when invoked. The branches cover flashcard
 * deletion results, share entry logging and routing, dialog teardown, error reporting into view
 * models, chat candidate questions, message selection, ad preloading, subject selection and the
 * Super AI toggle.
 */
package com.draratec.torralin.flashcards.list

import android.os.Bundle
import app.api.ApiError
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.repository.AdPreloadManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatParams as EntryPoint
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.ask.main.DefaultNavCallback
import com.draratec.torralin.home.account.invite.dialog.FillInviteCodeDialog
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.hub.studygroup.camera.GeneralOcrFragment
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.splash.welcome.step.StepSubjectFragment
import com.draratec.torralin.splash.welcome.step.Subject
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.caldazo.chatview.entity.ChatListMessage
import appcontext.AppContextHolder
import com.tencent.mmkv.MMKV
import app.ui2.unboxLongOrZero
import com.aleyn.router.LRouter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import ocr.OcrMode as ChatScene
import app.model.TaskType

/**
 * Shared single-argument callback; [type] selects the action performed on [target].
 */
class ListActionLambda(
    val target: Any?,
    val type: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val pair = arg as Pair<*, *>
                // arg is a Pair of set id and success flag, as sent by the deletion flow;
                // ErrorStateLambda sends false. Only on success is the web list told to drop the
                // entry; for example, Pair(42, true) runs window.fcardlist.deleteData(42);.
                if (pair.second as Boolean) {
                    val cardView = (target as FlashCardListActivity).binding.cardView
                    // The id is read as Number and converted, so any boxed numeric type is
                    // accepted.
                    val setId = (pair.first as Number).toInt()
                    cardView.evaluateJsWhenReady("window.fcardlist.deleteData($setId);", null)
                }
            }
            1 -> {
                val source = target as String
                val params = LinkedHashMap<String, Any>()
                params["source"] = source
                // The same event name and params go to both analytics reporters.
                AnalyticsReporter.logEvent("share_entrance_click", params)
                AnalyticsReporter.reportAdjustEvent("share_entrance_click", params, "ADJUST_EVENT_TOKEN")
                MMKV.initialize(AppContextHolder.getContext())
                // Logged-out users go to the login route with the invite-add source. Logged-in
                // users go home, where an OCR source picks the SCAN_ADD dialog and any other
                // source picks AI_CREW_ADD.
                if (!UserManager.isLoggedIn()) {
                    val loginSource = EntryPoint.Source.INVITE_ADD.value
                    LRouter.build("/quavaro/Login")
                        .withString("source", loginSource)
                        .navigation(AppContextHolder.getContext(), DefaultNavCallback())
                } else {
                    AppNavigator.navigateToHome(
                        source,
                        if (source == StatSource.OCR.value) DialogType.SCAN_ADD else DialogType.AI_CREW_ADD,
                        false,
                    )
                }
            }
            2 -> {
                val dialog = target as FillInviteCodeDialog
                dialog.dismiss()
                // hostActivity may be null; in that case the dialog is still dismissed, but no
                // loading indicator is hidden.
                dialog.hostActivity?.hideLoading()
            }
            3 -> {
                val error = arg as Throwable
                error.printStackTrace()
                val model = target as AdvanceLearningViewModel
                // On failure the fetching flag is cleared and an empty list is published, so
                // observers see loading end with no videos.
                model.isFetchingVideos.set(false)
                model.videosEvent.sendValue(emptyList())
            }
            4 -> {
                val pair = arg as Pair<*, *>
                val fragment = target as AskFragment
                @Suppress("UNCHECKED_CAST")
                val messages = pair.second as List<ChatListMessage>
                // Candidates are applied only when no message is being sent and the list is
                // non-empty; otherwise the result is dropped without logging.
                if (fragment.viewModel.sendState.value != AskViewModel.SendState.SENDING && messages.isNotEmpty()) {
                    val msgId = messages.first().msgId.toString()
                    val lastMessage = fragment.viewModel.lastMessage
                    val msgId2 = lastMessage?.msgId.unboxLongOrZero().toString()
                    val isAiPrompt = messages.first().isAIPrompt
                    AnalyticsReporter.logEvent(
                        "candidate_question_show",
                        mapOf(
                            "msg_id" to msgId,
                            "msg_id2" to msgId2,
                            "class" to if (isAiPrompt) "2" else "1",
                            "type" to "2",
                        ),
                    )
                    // The view model stores the candidates before the fragment renders them.
                    fragment.viewModel.setCandidateQuestions(messages)
                    fragment.setChatMessages(messages)
                }
            }
            5 -> {
                (target as ChatHistoryFragment).binding.chatListView
                    .evaluateJsWhenReady("window.selectAll();", null)
                // The share click is logged with class "3" right after the web view is asked to
                // select every message.
                val params = LinkedHashMap<String, Any>()
                params["class"] = "3"
                AnalyticsReporter.logEvent("share_message_click", params)
            }
            6 -> {
                // A null result or a missing heart task skips the preload.
                val taskResult = arg as UserTaskResult?
                val heartTask = taskResult?.tasks?.firstOrNull { it.id == TaskType.AP_HEART.value }
                // Preload an ad while there are heart tasks left to finish
                if (heartTask != null && heartTask.limit - heartTask.finish > 0) {
                    // Preloading needs remaining tasks, computed as limit minus finish. For
                    // example, limit 3 and finish 1 leave 2 and preload, while finish 3 leaves 0
                    // and skips.
                    AdPreloadManager.preloadAd(target as ApUnitMapActivity, true)
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = arg as List<ChatListMessage>
                // Messages from documents, PDFs and flashcard exercises cannot be selected
                val selectable = messages.filter {
                    it.scene != ChatScene.CHATDOC.value &&
                        it.scene != ChatScene.PDF.value &&
                        it.scene != ChatScene.FCEXERCISE.value
                }
                val activity = target as SelectMessageActivity
                activity.hideLoading()
                val chatListView = activity.binding.chatListView
                chatListView.addMessages(selectable.map { it.copy() })
                // Select mode opens even when nothing was selectable.
                activity.binding.chatListView.openSelectMode(1, false, null)
                // The check uses the unfiltered list, so a non-empty list whose messages are all
                // filtered out shows an empty view without the error dialog.
                if (messages.isEmpty()) {
                    val dialog = activity.errorDialogLazy.value
                    dialog.show(activity.supportFragmentManager, dialog.getLogTag())
                }
            }
            8 -> {
                val error = arg as Throwable
                val model = target as CropViewModel
                if (error is ApiError) {
                    // ApiError passes its response code and any other throwable passes 0, with
                    // null as the missing result.
                    model.socraticResultEvent.sendValue(Pair(null, error.responseCode))
                } else {
                    model.socraticResultEvent.sendValue(Pair(null, 0))
                }
            }
            9 -> {
                val subject = arg as Subject
                val fragment = target as StepSubjectFragment
                // The current selection is copied into a new list, so the LiveData below receives
                // a fresh value instead of the stored one being mutated.
                val selected = ArrayList<Subject>()
                selected.addAll(fragment.selectViewModel.selectedGrade.value ?: emptyList())
                if (selected.contains(subject)) {
                    selected.remove(subject)
                } else {
                    // "All subjects" excludes every single subject and the other way round
                    val allSubjects = SubjectCatalog.allSubjectsItem
                    // For example, with [Math, Physics] selected, picking All clears the list to
                    // [All]. With [All] selected, picking Math gives [Math]. Tapping an item that
                    // is already selected only removes it.
                    if (subject != allSubjects && selected.contains(allSubjects)) {
                        selected.remove(allSubjects)
                    } else if (subject == allSubjects) {
                        selected.clear()
                    }
                    selected.add(subject)
                }
                val adapter = fragment.adapter
                for (item in adapter.currentList) {
                    // The chosen flags change in place on the existing items, and then the same
                    // list is resubmitted to the adapter.
                    item.chosen = selected.contains(item)
                }
                fragment.selectViewModel.selectedGrade.value = selected
                adapter.submitList(adapter.currentList, true)
                val fragmentManager = fragment.parentFragmentManager
                val bundle = Bundle()
                // Continue is enabled only while at least one subject stays selected, and the flag
                // is published through the parent fragment manager under the same key.
                bundle.putBoolean("key_enable_continue", selected.size > 0)
                fragmentManager.setFragmentResult("key_enable_continue", bundle)
            }
            else -> {
                val enabled = AuthManager.isSuperAiEnabled()
                val fragment = target as GeneralOcrFragment
                // When Super AI is off, the toggle is forced off and the disabled state is saved.
                // When it is on, the toggle flips and its new state is saved.
                if (!enabled) {
                    // A dialog appears only when the toggle currently shows off. VIP users get the
                    // pack limit notice, and others get the toggle dialog.
                    if (!fragment.binding.gpt4ToggleView.toggle) {
                        if (UserInfoUtils.isCurrentUserVip()) {
                            SuperAiPackDialogs.showSuperAiPackLimit(fragment.requireActivity())
                        } else {
                            val dialog = fragment.toggleLazy.value
                            dialog.show(fragment.childFragmentManager, dialog.getLogTag())
                        }
                    }
                    fragment.binding.gpt4ToggleView.toggle = false
                    AuthManager.setSuperAiEnabled(false, true)
                } else {
                    fragment.binding.gpt4ToggleView.toggle = !fragment.binding.gpt4ToggleView.toggle
                    // The setting is written from the toggle after flipping, so the view and
                    // stored state stay in step.
                    AuthManager.setSuperAiEnabled(fragment.binding.gpt4ToggleView.toggle, true)
                }
            }
        }
        // Every branch returns Unit, whatever it did.
        return Unit
    }
}
