/*
 * Adapts one class to serve as both a one-argument lambda and a LiveData Observer, with onChanged
 * forwarding to invoke, so the same object fits wherever either is expected. The id picks a
 * branch, t is the owning screen or view model, and p0 is the delivered value; each branch casts
 * both to its own types, so a mismatched pair throws ClassCastException. Branches react to web
 * links, list and request errors, text edits, list events, loaded data and OCR results, and any id
 * above 11 falls to the OCR branch.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.text.Editable
import app.api.ApiError as ApiException
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.ErrorMessages
import com.draratec.torralin.common.base.mvvm.BaseListViewModel
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.kts.sendValue as updateValue
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.stat.EventLogger
import com.draratec.torralin.common.stat.EventReporter
import com.draratec.torralin.flashcards.list.FlashCardListActivity
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeViewModel
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.hub.studygroup.camera.GeneralOcrFragment
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity
import com.draratec.torralin.strings.R
import com.draratec.torralin.web.WebViewActivity
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.fcard.list.entity.FCardListEventEntity
import ext.orZero
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.briravio.GameProgressItem as LevelItem
import com.chad.library.adapter4.loadState.LoadState
import ocr.OcrMode as ChatScene
import ocr.PhotoOcrResult
import appcontext.AppContextHolder as Activities
import util.StringResolver as Strings

class SwitchFunction1(@JvmField val t: Any?, @JvmField val id: Int) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                (p0 as ClassSerialDescriptorBuilder).annotations = emptyList()
            }
            1 -> {
                val uri = p0 as Uri
                val activity = t as WebViewActivity
                // Any failure opening the link, such as no app handling the intent, is swallowed
                // by runCatching, and the web screen finishes either way.
                runCatching {
                    val current = Activities.current()
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = uri
                    current.startActivity(intent)
                }
                activity.finish()
            }
            2 -> {
                val error = p0 as Throwable
                @Suppress("UNCHECKED_CAST")
                val model = t as BaseListViewModel<Any?>
                // Example: a failure while on page 3 sets page to 2 and the error load state; on
                // page 1 neither one changes.
                val page = model.page
                // step the page back unless the first page failed
                if (page != 1) {
                    model.page = page - 1
                    model.loadState.value = LoadState.Error(error)
                }
                val listData = model.items
                val list = listData.value
                // The current items are re-sent as a fresh mutable copy passed through adaptList,
                // with a null list treated as empty, so observers get a new emission after every
                // failure.
                listData.updateValue(model.adaptList((list ?: emptyList()).toMutableList()))
            }
            3 -> {
                val entity = p0 as FCardListEventEntity
                val item = entity.item
                // The set id comes from the tapped item and the card id is fixed at -1 before
                // launching the editor through the activity's result launcher; the report sends
                // the same item id as a string.
                val setId = item?.id.orZero().toInt()
                val launcher = (t as FlashCardListActivity).editLauncher
                LRouter.build("/quavaro/EditFlashCard")
                    .withInt("extra_setId", setId)
                    .withInt("extra_cardId", -1)
                    .withActivityLaunch(launcher)
                    .navigation(Activities.current())
                val id = entity.item?.id.orZero().toString()
                EventReporter.report("flashcards_edit", mapOf("class" to "1", "set_id" to id))
            }
            4 -> {
                val editable = p0 as Editable?
                val activity = t as EditProfileActivity
                // Trimmed text is stored before the save button is re-evaluated, so its visibility
                // reflects the new nickname.
                activity.viewModel.nickname = editable.toString().trim()
                activity.updateSaveButtonVisibility()
            }
            5 -> {
                val error = p0 as Throwable
                val model = t as AdvanceLearningViewModel
                // Request state and the partial answer buffer are reset before any error handling,
                // so every failure clears them.
                model.requesting.set(false)
                model.answerBuffer.setLength(0)
                if (error is ApiException) {
                    // Listed codes either toast the rate-limit string or set showLimit; any other
                    // ApiException code changes nothing further.
                    when (error.code) {
                        1016 -> toast(Strings.get(R.string.ask_gpt_rate_limit, null))
                        1019, 1028, 1021, 1022 -> model.showLimit.value = true
                        1002, 1003, 1004, 1005 -> model.showLimit.value = true
                    }
                } else if (error is IllegalArgumentException) {
                    // Only IllegalArgumentException also writes the error text into the current
                    // entity, clears its loading flag, re-posts the same entity to notify
                    // observers and logs answer_error; other exception types get only the reset
                    // above.
                    toast(ErrorMessages.of(error))
                    val learningEntity = model.entityLiveData
                    val entity = learningEntity.value
                    if (entity != null) {
                        entity.loading = false
                        entity.answers = ErrorMessages.of(error)
                        learningEntity.value = entity
                    }
                    EventLogger.logEvent("answer_error", mapOf("type" to 1))
                }
            }
            6 -> {
                val loaded = p0 as Boolean
                val activity = t as HistoryActivity
                // While editing, neither branch runs; otherwise true shows the empty state and
                // false calls loadHistory.
                if (!activity.viewModel.isEditing) {
                    if (loaded) {
                        activity.showEmpty()
                    } else {
                        activity.loadHistory(null)
                    }
                }
            }
            7 -> {
                // Scrolls to the bottom only when the delivered value is false.
                if (!(p0 as Boolean)) {
                    (t as ChatHistoryFragment).binding.chatListView.scrollToBottom()
                }
            }
            8 -> {
                val error = p0 as Throwable
                // Code 1065 marks the limit as reached; every other error, including other
                // ApiException codes, shows the network-error toast.
                if (error is ApiException && error.code == 1065) {
                    (t as ApChallengeViewModel).limitReached.updateValue(true)
                } else {
                    toast(Strings.get(R.string.net_work_error, null))
                }
            }
            9 -> {
                val level = p0 as LevelItem
                val state = level.state
                val activity = t as ApUnitMapActivity
                // States 0, 2 and 4 open the level and report class 3, 2 and 1 in that order;
                // state 1 shows the lock tip, and any other state does nothing.
                when (state) {
                    0 -> {
                        activity.openLevel(level)
                        EventReporter.report("ap_level_click", mapOf("class" to "3", "subject" to activity.subject))
                    }
                    1 -> activity.showToast(activity.getString(R.string.game_lock_question_tips), 0)
                    2 -> {
                        activity.openLevel(level)
                        EventReporter.report("ap_level_click", mapOf("class" to "2", "subject" to activity.subject))
                    }
                    4 -> {
                        activity.openLevel(level)
                        EventReporter.report("ap_level_click", mapOf("class" to "1", "subject" to activity.subject))
                    }
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val list = (p0 as List<ChatListMessage>?)!!
                // document and PDF messages cannot be selected
                val filtered = list.filter {
                    it.scene != ChatScene.CHATDOC.value && it.scene != ChatScene.PDF.value
                }
                val activity = t as SelectMessageActivity
                if (filtered.isNotEmpty()) {
                    // Messages are added only when something remains after filtering, each one
                    // passed as its own copy().
                    activity.binding.chatListView.addMessages(filtered.map { it.copy() }, 0, false)
                }
            }
            11 -> {
                val result = p0 as UserTaskResult?
                val activity = t as StudyGroupListActivity
                // The adapter's current item count is passed along with the task result, which may
                // be null.
                activity.onTaskResult(activity.listAdapter.itemCount, result)
            }
            else -> {
                val result = p0 as PhotoOcrResult?
                val fragment = t as GeneralOcrFragment
                val activity = fragment.requireActivity()
                val intent = Intent()
                intent.putExtra("extra_ocr_result", result)
                // Result code -1 is Activity.RESULT_OK; the OCR result, possibly null, travels in
                // the extra_ocr_result extra before the host activity finishes.
                activity.setResult(-1, intent)
                fragment.requireActivity().finish()
            }
        }
    }
}
