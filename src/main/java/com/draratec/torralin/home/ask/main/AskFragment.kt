/*
 * Drives a chat screen: questions that are typed, picked from shortcuts or produced by OCR and
 * crop results become ChatListMessage rows, are sent through AskViewModel and are drawn in the
 * web-backed ChatListView. A send passes sendQuestion's checks (login, block, access dialog,
 * network), trims deletable rows, asks the chat page for its row count and then hands off to
 * SendMessageAction. The reply comes back through the PendingAnswer callbacks, which post row
 * updates to the main thread and queue follow-up candidate questions. viewModel.currentMessageList
 * mirrors the rows in chatListView, so paths that start a new conversation clear the view and
 * reset that list together. LiveData from several view models and managers is subscribed in
 * initViewObserver, while the chat view callbacks and input listeners are wired in initListener
 * and initView.
 */
package com.draratec.torralin.home.ask.main

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import list.adapter.MultiTypeListAdapter
import app.askinput.AddClickListener
import app.actions.AppUtils
import callbacks.CardActionCallback
import appcontext.AppContextHolder as AppContext
import app.chat.util.AskChatUtils
import app.model.isCodeInSecondGroup
import com.draratec.torralin.home.ask.main.ChatMessageParser.expandMessage
import com.aleyn.router.core.getRouterGson
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.ActivityEventDispatcher
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.ScreenEventHandler
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.LoginCallback
import com.draratec.torralin.common.auth.AuthResultCallback
import com.draratec.torralin.common.auth.UiActionHandler
import com.draratec.torralin.common.auth.GoogleLoginAction
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.UiEventHandler
import com.draratec.torralin.common.auth.DispatchingCallback as VoiceStateHandler
import com.draratec.torralin.common.base.ActionLambda
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.databinding.ViewUsageUpgradeBinding
import com.draratec.torralin.common.kts.SelfRemovingObserver
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.network.model.FlashCardExerciseData
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.AskStat
import com.draratec.torralin.common.stat.MessageMenuType
import com.draratec.torralin.common.stat.OcrStat
import com.draratec.torralin.common.stat.StatParams
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.common.utils.ReviewPrompt
import com.draratec.torralin.common.utils.pay.PayHelper as PayManager
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.common.views.usage.UsageTaskView
import com.draratec.torralin.flashcards.edit.ResultCallback as EditResultCallback
import com.draratec.torralin.flashcards.list.ListActionLambda
import com.draratec.torralin.flashcards.result.FlashCardResultHandler
import com.draratec.torralin.flashcards.set.FlashCardSetTaskAction
import com.draratec.torralin.home.ask.main.AskHomeActionCallback as HomeActionCallback
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.account.edit.AccountEditEventAction
import com.draratec.torralin.home.account.edit.DispatchingCallback
import com.draratec.torralin.home.account.edit.ResultCallback
import com.draratec.torralin.home.account.feedback.inbox.InboxCallback
import com.draratec.torralin.home.account.feedback.report.explainConceptCallback
import com.draratec.torralin.home.account.feedback.inbox.InboxViewModel
import com.draratec.torralin.home.account.invite.InviteActionHandler
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningDialog
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel
import com.aleyn.router.LRouter
import com.draratec.torralin.home.ask.history.HistoryActionHandler
import com.draratec.torralin.home.ask.history.HistoryMenuHandler
import com.draratec.torralin.home.ask.main.dialog.AskEntranceClickListener
import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog
import com.draratec.torralin.home.ask.main.dialog.Gp4LimitDialog
import com.draratec.torralin.home.ask.main.dialog.ResendDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIRunOutDialog
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.ask.main.view.ShareMessageBottomView
import com.draratec.torralin.home.databinding.FragmentAskBinding
import com.draratec.torralin.home.orc.OcrViewModel
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R as StringsR
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.ZeroIntCallback
import com.caldazo.chatview.entity.ChatBanner
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.learning.entity.DeepGoogleEntity
import app.model.AttachmentType
import constants.InSiteMessageType
import density.DensityUtils
import app.listeners.DeepEventHandler
import ext.orZero
import app.ui2.TextUtils2.base64Decode
import app.runnables.FocusRunnable
import app.askinput.SelectImageClearClickListener
import app.askinput.QuoteClearClickListener
import app.askinput.CursorRefreshAttachListener
import app.askinput.EditFocusListener
import app.askinput.EditTextWatcher
import app.askinput.VoiceInputClickListener
import app.askinput.PictureClickListener
import app.askinput.SendClickListener
import app.askinput.SendAnimationEndListener
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref
import livedata.LiveEventData as EventLiveData
import ui.prompt.HintDiffCallback
import ui.prompt.PermanentPromptAdapter
import tasks.EventRunnable
import com.draratec.torralin.home.ask.main.AskViewStateCallback
import ui.callbacks.ActivityCallback
import com.draratec.torralin.home.ask.main.AskRefreshHandler
import ocr.OcrMode as AskScene
import ocr.PhotoOcrResult
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import com.draratec.torralin.common.kts.sendValue

open class AskFragment : BaseViewModelFragment<FragmentAskBinding, AskViewModel>() {

    /**
     * Set true by the direct path of loadMessages once rows are on screen.
     * updateLastMessageIfNeeded does nothing until it is true, and initChatList reloads history on
     * init while it is still false.
     */
    var messagesLoaded = false
    /**
     * Created in initView with the activity and released in onDestroyView. Callers use safe calls,
     * so showing it outside that window does nothing.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * When true, updateAttachVisibility keeps the attachment bar gone whatever the send state or
     * input.
     */
    var attachHidden = false
    /**
     * Guards loadWithParams in initChatList so the chat page is loaded into the view once per
     * fragment instance. Later calls only queue the init-finish action.
     */
    var chatInitialized = false
    @JvmField var pendingScroll = false
    @JvmField var pendingReload = false

    /**
     * Open so subclasses can run the same page in another mode. "answer-ai" turns on sharing,
     * message menus, candidate questions and the replay of pending AP, OCR and inbox results.
     * "scholarship" and "counselor" override the scene of each sent question. The value also
     * prefixes the preference key that decides the one-time streamed display in loadMessages.
     */
    open val scene: String = "answer-ai"

    /**
     * Scoped to the activity, so share ids, the super AI toggle, pending OCR results and the other
     * home values are shared with sibling pages. The view models below are scoped to this
     * fragment.
     */
    val homeViewModel: HomeViewModel by activityViewModels()
    val advanceLearningViewModel: AdvanceLearningViewModel by viewModels()
    val smartPdfViewModel: SmartPDFViewModel by viewModels()
    val ocrViewModel: OcrViewModel by viewModels()
    val cropViewModel: CropViewModel by viewModels()
    val askVoiceViewModel: AskVoiceViewModel by viewModels()

    /**
     * Feeds the horizontal prompt strip set up in initView, where MessageHint items are bound to a
     * PermanentPromptAdapter delegate.
     */
    val promptAdapter = MultiTypeListAdapter<Any>(HintDiffCallback())

    /**
     * The dialogs are created lazily on first access and then reused. gp4LimitDialog casts
     * whatever the factory returns, so that factory call must yield a Gp4LimitDialog.
     */
    val advanceLearningDialog by lazy { AdvanceLearningDialog() }
    val gp4LimitDialog by lazy { AskDialogFactory(0).invoke() as Gp4LimitDialog }
    val superAIReadyDialog by lazy { SuperAIReadyDialog() }
    val geometryModeDialog by lazy { GeometryModeDialog() }

    /**
     * Holds the state of the client-side streamed display. loadMessages resets its queue, pending
     * message and job before starting a new stream, and resetChatState flushes whatever is pending
     * into the chat view.
     */
    val streamBuffer = FakeStreamHelper()

    /**
     * Registered in initListener and removed in onDestroyView. Both callbacks zero the
     * conversation ids and clear the message list and the chat view, so rows from the previous
     * account do not remain. Starting a login also stops the reply in flight. The updateConversion
     * call then sees ids already zeroed, so it reloads history only when the old questionId was
     * non-zero; otherwise it cancels the selection and returns false.
     */
    val userChangeListener = object : LoginCallback {
        override fun onLoginStarted() {
            val askViewModel = viewModel
            askViewModel.conversationId = 0L
            askViewModel.subConversationId = 0L
            askViewModel.currentMessageList.clear()
            clearChatView()
            updateConversion(Pair(0L, 0L), false)
            homeViewModel.showDefaultMessage = false
            viewModel.stopMessage(chatListener, false)
        }

        // After login, showLearningOptions(false) shows the new account's history: it clears the
        // view again and observes viewModel.loadHistory().
        override fun onLoginFinished() {
            val askViewModel = viewModel
            askViewModel.conversationId = 0L
            askViewModel.subConversationId = 0L
            askViewModel.currentMessageList.clear()
            clearChatView()
            showLearningOptions(false)
        }
    }

    /**
     * The launchers are registered in field initializers, so registration happens while the
     * fragment is constructed and before it is created, as the Activity Result API requires. Each
     * one forwards its result to a handler object bound to this fragment.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AskIntentResultCallback(this, 0))
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))
    val pdfLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MockQuestionResultCallback(this))
    val historyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), conversationResultCallback())
    val reportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), conversationResultCallback())
    val feedbackLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), gradeResultCallback())
    /**
     * Opens the system photo picker. The picked Uri, or null when the user backs out, goes to
     * AuthResultCallback.
     */
    val permissionLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { AuthResultCallback(this, 1).onActivityResult(it) }
    /**
     * Opens a content picker for the MIME type string passed to launch. The Uri, or null when
     * cancelled, goes to AskResultCallback.
     */
    val documentPickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { AskResultCallback(this, 0).onActivityResult(it) }
    /**
     * Another name for documentPickerLauncher; both refer to the same registered launcher.
     */
    val ai_Settings get() = documentPickerLauncher
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this))

    /**
     * One listener instance is reused for every send and stop, so its flags describe only the
     * latest reply.
     */
    val chatListener = PendingAnswer()

    /** The page's listener of a send: the answer being streamed and the updates of its rows. */
    inner class PendingAnswer : ChatListCallback {

        // pendingMessage keeps the latest inserted reply. sending is true while a streamed reply
        // with a server id is being handled. firstCall marks the first insert after an update,
        // when the share title is hidden and the answer is counted. onMessageUpdated resets all
        // three.
        var pendingMessage: ChatListMessage? = null
        var sending = false
        var firstCall = true

        // The scroll touches the view, so it is posted to the main thread.
        override fun onPositionChanged(position: Int) {
            ToastUtils.runOnMainThread(Runnable { binding.chatListView.scrollToBottom() })
        }

        override fun onMessageUpdated(
            oldMessage: ChatListMessage?,
            newMessage: ChatListMessage?,
            message: ChatListMessage,
            errorCode: Int?,
        ) {
            // The flags are reset first, so the next reply starts as a first call even when this
            // update ends in an error.
            pendingMessage = null
            firstCall = true
            sending = false

            // Error code 4 only blanks the last row and sets its state to 0. Any other code, or
            // null, rebuilds the rows in this order: the old message's attachments expanded by
            // AppUtils, then newMessage if present, then message. This branch also counts one more
            // answer for the review prompt.
            if (errorCode == null || errorCode != 4) {
                val showMessageList = ArrayList<ChatListMessage>()
                if (oldMessage != null) {
                    showMessageList.addAll(AppUtils.expandAttachments(oldMessage))
                }
                if (newMessage != null) {
                    showMessageList.add(newMessage)
                }
                showMessageList.add(message)

                setChatMessages(showMessageList)

                ReviewPrompt.answerCount = ReviewPrompt.answerCount + 1
                ReviewPrompt.checkShow()

                // Clears the view model's pending reply, so a later tipEvent has no stale row to
                // draw again.
                viewModel.pendingMessage = null
            } else {
                ChatListView.updateLastMessage(binding.chatListView, content = "", state = 0)
            }
        }

        override fun onMessageInserted(
            sendMessage: ChatListMessage,
            replyMessage: ChatListMessage,
            isStreaming: Boolean,
            errorCode: Int,
        ) {
            // Once a streamed reply with a server id has been taken, later inserts return here
            // until onMessageUpdated clears the flag. Example: an insert with isStreaming true and
            // msgId 42 sets sending, and the next insert for the same reply returns at once.
            // onRefresh sets the flag as well, so inserts are ignored after a refresh.
            if (sending) return
            pendingMessage = replyMessage

            // Only the first insert hides the share title and, when the reply already has text,
            // counts an answer for the review prompt.
            if (firstCall) {
                ToastUtils.runOnMainThread(Runnable { hideShareTitle() })
                firstCall = false

                if (!replyMessage.content.isNullOrEmpty()) {
                    ReviewPrompt.answerCount = ReviewPrompt.answerCount + 1
                    ReviewPrompt.checkShow()
                }
            }

            // A streaming insert whose reply still has msgId 0 leaves sending false and is drawn
            // through RefreshMessageRunnable below.
            sending = isStreaming && replyMessage.msgId != 0L
            // The holder stays null unless the sent question is in a MATH2 or MATH3 scene and the
            // reply has a positive id. In that case it carries chat options built by AskChatUtils.
            // The runnable receives the holder either way.
            val mathExtra = Ref.ObjectRef<Any?>()
            if (sending && (sendMessage.scene == AskScene.MATH2.value || sendMessage.scene == AskScene.MATH3.value) &&
                replyMessage.msgId > 0L
            ) {
                mathExtra.element = AskChatUtils.buildChatOptions(false)
            }

            // Applied before the reply is handed to either runnable, so both draw the message
            // after ChatMessageParser's expansion.
            replyMessage.expandMessage()

            if (sending) {
                // Records the server id on the last sent message; showCandidateQuestions reads it
                // for its analytics.
                viewModel.lastSendMessage?.msgId = replyMessage.msgId
                ToastUtils.runOnMainThread(ActivityAwareRunnable(this@AskFragment, replyMessage, errorCode, mathExtra))
                // Codes 0 and 200 count as success. Only then is the reply stored in
                // ChatContextStore and candidates queued.
                if (errorCode == 0 || errorCode == 200) {
                    ChatContextStore.addToHistory(replyMessage, true, scene)
                    if (scene == "answer-ai") {
                        val askViewModel = viewModel
                        // The copy takes the sent question's scene, so the scene checks below
                        // follow the question rather than the reply.
                        val message = replyMessage.copy(scene = sendMessage.scene)
                        val msgId = message.msgId
                        // Candidate questions are only offered for regular chat replies
                        if (ConfigManager.isCandidateEnabled(ConfigManager.getConfig()) &&
                            message.scene != AskScene.SIMILAR2.value &&
                            message.scene != AskScene.PDF.value &&
                            !message.isCreateFlashCard
                        ) {
                            // The stored pair is reset to (0, empty) and any earlier job is
                            // cancelled first, so showCandidateQuestions cannot match a list left
                            // over from a previous reply. Then there are three cases. An id of 0,
                            // or a grammar-check or essay scene, gets the default prompts for the
                            // translate scene. A translate reply gets one fixed prompt row. Any
                            // other reply starts relatedQuestionsCoroutine, whose errors go to
                            // AskErrorHandler.
                            val candidates = askViewModel.candidateQuestions
                            candidates.sendValue(Pair(0L, emptyList<ChatListMessage>()))
                            askViewModel.candidateJob?.cancel()
                            if (msgId != 0L &&
                                message.scene != AskScene.ASKGRAMMARCHECK.value &&
                                message.scene != AskScene.ASKWRITEESSAY.value
                            ) {
                                if (message.scene == AskScene.TRANSLATE.value) {
                                    // The single prompt is type 2, has isPrompt set and has
                                    // preMsgId pointing at the reply. Type 2 rows are also the
                                    // ones updateLastMessage refuses to treat as the reply row.
                                    candidates.sendValue(
                                        Pair(
                                            msgId,
                                            listOf(
                                                ChatListMessage(
                                                    content = AppContext.get()
                                                        .getString(StringsR.string.ask_prompt_translate_to_other),
                                                    isMine = true,
                                                    type = 2,
                                                    isPrompt = true,
                                                    preMsgId = message.msgId
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    askViewModel.candidateJob = askViewModel.launchSafely(
                                        onError = AskErrorHandler(askViewModel, msgId, message),
                                        block = { askViewModel.relatedQuestionsCoroutine(msgId) }
                                    )
                                }
                            } else {
                                candidates.sendValue(
                                    Pair(msgId, PromptHelper.messagesForScene(ChatListMessage(scene = AskScene.TRANSLATE.value, msgId = message.msgId)))
                                )
                            }
                        }
                    }
                }
                val classifyId = replyMessage.classifyId
                val msgId = replyMessage.msgId
                // A classifier association is reported only when the reply carries a positive
                // classify id.
                if (classifyId > 0) {
                    AnalyticsReporter.report(
                        "classifier_associate",
                        mapOf(
                            "classify_id" to classifyId.toString(),
                            "msg_id" to msgId.toString(),
                            "source" to "1"
                        )
                    )
                }
                val lastSend = viewModel.lastSendMessage
                // When the sent message came from a candidate prompt, the click is reported. class
                // is 2 for AI prompts and 1 otherwise; type is 1 when the message had no preceding
                // message id and 2 otherwise.
                if (lastSend != null && lastSend.isPromptMessage()) {
                    AnalyticsReporter.report(
                        "candidate_question_click",
                        mapOf(
                            "msg_id" to replyMessage.msgId.toString(),
                            "msg_id2" to sendMessage.preMsgId.toString(),
                            "class" to if (sendMessage.isAIPrompt) "2" else "1",
                            "type" to if (sendMessage.preMsgId == 0L) "1" else "2"
                        )
                    )
                }
            } else {
                // Non-streaming inserts, and streaming ones without a server id, only refresh the
                // row. They skip the history, candidate and analytics work above.
                ToastUtils.runOnMainThread(RefreshMessageRunnable(this@AskFragment, replyMessage, errorCode, mathExtra))
            }
        }

        // Adds the clicked message as a row. When the last sent message was a prompt, it then
        // reports a candidate click with the same class and type rules as onMessageInserted.
        override fun onMessageClicked(message: ChatListMessage) {
            setChatMessages(listOf(message))
            val lastSend = viewModel.lastSendMessage
            if (lastSend != null && lastSend.isPromptMessage()) {
                val preMsgId = viewModel.lastSendMessage?.preMsgId.orZero()
                val isAIPrompt = viewModel.lastSendMessage?.isAIPrompt ?: false
                val type = if (viewModel.lastSendMessage?.preMsgId.orZero() == 0L) "1" else "2"
                AnalyticsReporter.report(
                    "candidate_question_click",
                    mapOf(
                        "msg_id" to message.msgId.toString(),
                        "msg_id2" to preMsgId.toString(),
                        "class" to if (!isAIPrompt) "1" else "2",
                        "type" to type
                    )
                )
            }
        }

        override fun onEventReceived(
            eventIndex: Int,
            eventCode: Int,
            message: String,
            success: Boolean?,
        ) {
            // Events with a negative index or an empty message are dropped. The others go to
            // RefreshChatListRunnable on the main thread together with this listener.
            if (eventIndex >= 0 && message.isNotEmpty()) {
                ToastUtils.runOnMainThread(RefreshChatListRunnable(this@AskFragment, eventIndex, eventCode, success, this))
            }
        }

        override fun onRefresh() {
            // Setting sending here makes onMessageInserted ignore inserts until the next
            // onMessageUpdated.
            sending = true
            ToastUtils.runOnMainThread(EventRunnable(5, this@AskFragment, this))
        }
    }

    /**
     * Checks run in this order: login, the view model's block check, the access dialog, then the
     * network; failing one ends the send. A logged-out user is sent to the login page and the text
     * is dropped. The scene is set in layers: sceneFrom unless ignoreSceneFrom, then questionScene
     * (with sceneId if given), then the page scene on scholarship and counselor pages, which wins.
     * Example: questionScene "x" on a counselor page is sent as COUNSELOR.
     */
    fun sendQuestion(
        text: String,
        showLimitTip: Boolean = true,
        ignoreSceneFrom: Boolean = false,
        msgType: Int? = null,
        questionScene: String? = null,
        sceneId: Long? = null,
        action: AskAction? = null,
        useSuperAi: Boolean,
        attachment: Attachment? = null,
        retryPosition: Int? = null,
        forceSuperAi: Boolean = false,
        newConversation: Boolean = false,
        preClassifyScene: String = "",
        preClassifyId: Int = 0,
        preMsgId: Long = 0L,
        questionId: Long? = null,
        isAIPrompt: Boolean = false,
        checkboxCnt: Int = 0,
        circleCnt: Int = 0,
    ) {
        if (!UserManager.isLoggedIn()) {
            // Typing the hourly developer password while logged out unlocks developer mode
            var password = "*#*#ANSWERAI*#*#"
            try {
                val date = Date(System.currentTimeMillis())
                password = "*#*#ANSWERAI*#*#" + SimpleDateFormat("ddHH", Locale.getDefault()).format(date)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (text == password) {
                DeveloperConfig.isOpenDeveloperMode = true
                ToastUtils.showToast("The developer mode is enabled successfully, please restart App")
            }
            LRouter.build("/quavaro/Login").withString("source", StatParams.Source.ASK.value).navigation(requireContext())
        } else if (!viewModel.checkBlocked(showLimitTip)) {
            val message = ChatListMessage(
                content = text,
                isMine = true,
                attachmentId = attachment?.id,
                attachmentType = attachment?.type,
                attachmentUri = attachment?.url,
                attachment = if (attachment != null) JsonCodec.encode(getRouterGson().toJson(attachment)) else null
            )
            message.msgType = msgType
            message.isAIPrompt = isAIPrompt
            if (!ignoreSceneFrom) {
                message.scene = viewModel.sceneFrom.xScene
                message.sceneId = viewModel.sceneFrom.xSceneId
                message.source = viewModel.sceneFrom.xSource
            }
            if (questionScene != null) {
                message.scene = questionScene
                if (sceneId != null) {
                    message.sceneId = sceneId
                }
            }
            val pageScene = scene
            if (pageScene == "scholarship") {
                message.scene = AskScene.SCHOLARSHIP_ADVISOR.value
            } else if (pageScene == "counselor") {
                message.scene = AskScene.COUNSELOR.value
            }
            val activity = requireActivity()
            // Pending orders are verified before the access check. The access check decides
            // whether the question may go out in the chosen mode, and a refusal sets the send
            // state back to IDLE.
            PayManager.verifyUserOrders()
            if (!InviteManager.checkAccessAndShowDialog(
                    activity,
                    message.scene,
                    AskChatUtils.shouldDisplayAsFile(message, useSuperAi) || forceSuperAi,
                    viewModel.sceneFrom.xSceneId != null
                )
            ) {
                viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
            } else if (!NetworkUtils.isConnected()) {
                showToast(getString(StringsR.string.net_work_error), 0)
                if (retryPosition != null) {
                    ChatListView.updateMessage(binding.chatListView, retryPosition, state = 2)
                }
            } else {
                // A reply still streaming is closed and stopped before the new question goes out.
                if (viewModel.sendState.value == AskViewModel.SendState.SENDING) {
                    resetChatState()
                }
                if (viewModel.fromVoice) {
                    AskStat.reportQuestion(text, "9", null)
                }
                // A new conversation cancels the send in progress and clears both the view and the
                // mirrored list before the trim.
                if (newConversation) {
                    viewModel.cancelSending()
                    clearChatView()
                    viewModel.currentMessageList.clear()
                }
                // removeDeletableMessages returns a pair, and its second element is the list to
                // keep. That list replaces the contents of currentMessageList in place.
                val trimmed = PromptHelper.removeDeletableMessages(viewModel.currentMessageList, binding.chatListView)
                viewModel.currentMessageList.clear()
                viewModel.currentMessageList.addAll(trimmed.second)
                val callback = SendMessageAction(
                    this, message, action, retryPosition, ignoreSceneFrom, useSuperAi, forceSuperAi,
                    preClassifyScene, preClassifyId, preMsgId, questionId, checkboxCnt, circleCnt, showLimitTip
                )
                // The row count comes from the chat page's JavaScript, so the send happens
                // asynchronously. SendMessageAction receives the count together with every send
                // option captured here.
                binding.chatListView.evaluateJsWhenReady("window.getMessageSize();", ZeroIntCallback { callback.invoke(it) })
            }
        }
    }

    /**
     * Stops the current reply and returns the view and the PDF state to rest. updateLast marks the
     * last row done with state 3. clearChatView passes false, so the row it is about to clear is
     * left alone. The view's pending items are cleared, the PDF analysis job is cancelled and
     * dropped, and the stream buffer's pending content is flushed into the view.
     */
    fun resetChatState(updateLast: Boolean = true, clearHistory: Boolean = false) {
        if (updateLast) {
            ChatListView.updateLastMessage(binding.chatListView, state = 3, isDone = true)
        }
        binding.chatListView.clearPending()
        viewModel.stopMessage(chatListener, clearHistory)
        val pdfModel = smartPdfViewModel
        // polling is set only for a full stop that also clears history.
        pdfModel.polling = clearHistory
        pdfModel.analysisJob?.cancel()
        pdfModel.analysisJob = null
        streamBuffer.flushPending(binding.chatListView)
    }

    /**
     * Updates the reply row at the end of the chat. It does so only when the list's last entry is
     * not the user's own and is not a type 2 prompt row; otherwise the update is logged and
     * dropped.
     */
    fun updateLastMessage(
        message: ChatListMessage,
        finished: Boolean,
        errorCode: Int? = null,
        options: List<ChatOptions>? = null,
        extras: ArrayList<ChatBanner>? = null,
        videos: List<DeepGoogleEntity>? = null,
    ) {
        val currentList = viewModel.currentMessageList
        if (currentList.isNotEmpty() && !currentList.last().isMine && currentList.last().type != 2) {
            val noOpenImId = message.openImMsgId.isNullOrEmpty()
            // Error codes accepted by isCodeInSecondGroup, on rows of type 0 or 12, turn the row
            // into an error with state 4. 1016 shows the rate-limit text, 1041 the community-norms
            // text, and any other code the empty-answer text; only 1040 adds the error button.
            // Example: code 1040 shows the empty-answer text with a button. The send state becomes
            // IDLE in both branches.
            if (isCodeInSecondGroup(errorCode ?: 0) && (message.type == 0 || message.type == 12)) {
                if (noOpenImId) {
                    val content = when (errorCode) {
                        1016 -> getString(StringsR.string.ask_gpt_rate_limit)
                        1041 -> StringUtils.getString(StringsR.string.ask_gpt_comminity_norms)
                        else -> StringUtils.getString(StringsR.string.ask_gpt_empty_error)
                    }
                    ChatListView.updateLastMessage(
                        binding.chatListView,
                        content = content,
                        state = 4,
                        isDone = false,
                        msgId = message.msgId,
                        showErrorButton = errorCode == 1040
                    )
                } else {
                    // Rows that carry an openIm message id are updated through the suspend
                    // variants instead of directly.
                    launchSafely(block = { updateLastMessageErrorSuspend(message, errorCode) })
                }
                viewModel.sendState.sendValue(AskViewModel.SendState.IDLE)
            } else if (noOpenImId) {
                ChatListView.updateLastMessage(
                    binding.chatListView,
                    content = message.content,
                    state = message.state,
                    isDone = finished,
                    msgId = message.msgId,
                    options = options,
                    videos = videos,
                    newType = message.type,
                    scholarships = message.scholarships,
                    questionnaire = message.questionnaire
                )
            } else {
                launchSafely(block = { updateLastMessageSuspend(message, finished, options, videos) })
            }
        } else {
            Timber.tag("H5View").e("updateLastMessage error $message")
        }
    }

    /**
     * showRunOutDialog is a one-shot flag. It is cleared after the dialog is shown, and calls
     * while it is false do nothing.
     */
    fun showSuperAiRunOutDialog() {
        if (!viewModel.showRunOutDialog) return
        val superAIRunOutDialog = SuperAIRunOutDialog()
        superAIRunOutDialog.show(childFragmentManager, superAIRunOutDialog.getLogTag())
        viewModel.showRunOutDialog = false
    }

    /**
     * With a conversation id, only the conversation type and target id are stored and the view is
     * untouched. Without one, the current send is cancelled, the view and conversation are
     * cleared, and one intro row is shown for each of the five known types. An unknown type shows
     * no row but still sets the conversation type.
     */
    fun startScene(type: String, conversionId: Long?) {
        if (conversionId != null) {
            viewModel.conversationType = AskViewModel.getConversion(type)
            viewModel.targetConversationId = conversionId
        } else {
            viewModel.cancelSending()
            clearChatView()
            viewModel.clearConversation(true)
            hideShareTitle()
            val showMessageList: ArrayList<ChatListMessage> = arrayListOf()
            when (type) {
                "scholarshipAdvisor" -> {
                    showMessageList.add(
                        ChatListMessage(
                            content = StringUtils.getString(StringsR.string.ask_scholarship_advisor_prompt)
                        )
                    )
                }

                "writeEssay" -> {
                    showMessageList.add(
                        ChatListMessage(
                            content = StringUtils.getString(StringsR.string.ask_writing_prompt)
                        )
                    )
                }

                "grammarCheck" -> {
                    showMessageList.add(
                        ChatListMessage(
                            content = StringUtils.getString(StringsR.string.ask_grammar_check_prompt)
                        )
                    )
                }

                "translate" -> {
                    showMessageList.add(
                        ChatListMessage(
                            content = StringUtils.getString(StringsR.string.ask_translate_prompt)
                        )
                    )
                }

                "counselorAI" -> {
                    showMessageList.add(
                        ChatListMessage(
                            content = StringUtils.getString(StringsR.string.ask_ai_counselor_prompt)
                        )
                    )
                }
            }
            // The intro rows go to the view model and then through loadMessages, so the first
            // visit to a scene can show them with the streamed effect.
            viewModel.addMessages(showMessageList)
            loadMessages(showMessageList)
            viewModel.conversationType = AskViewModel.getConversion(type)
        }
    }

    /**
     * Does nothing when no share id is set. Otherwise it drops the share id, stops the reply,
     * zeroes the ids and empties the list. It then cancels the selection when the share title is
     * up and rebuilds the chat list with a forced history reload.
     */
    fun clearShareSelection() {
        if (homeViewModel.shareConversationId.value == null) {
            return
        }
        homeViewModel.shareConversationId.value = null
        viewModel.stopMessage(chatListener, false)

        val askViewModel = viewModel
        askViewModel.conversationId = 0L
        askViewModel.subConversationId = 0L
        askViewModel.currentMessageList.clear()

        if (binding.shareMessageTitleView.visibility == View.VISIBLE) {
            binding.chatListView.cancelSelect()
        }
        initChatList(true)
    }

    /**
     * Only cancels the chat view's selection, and only when the share title is visible.
     */
    fun hideShareTitle() {
        if (binding.shareMessageTitleView.visibility == View.VISIBLE) {
            binding.chatListView.cancelSelect()
        }
    }

    /**
     * Returns false, after cancelling any share selection, when nothing changed; otherwise it
     * clears the view, loads history and returns true. With isShare, the first id fills
     * conversationId and later ids fill subConversationId and questionId. A new questionId sets
     * questionId and subConversationId. For the same questionId, an id equal to subConversationId
     * means no change, and an id equal to conversationId resets subConversationId to 0. Example:
     * with conversationId 10, sub 0 and question 5, (20, 5) sets sub to 20 and reloads, a repeat
     * returns false, and (10, 5) sets sub back to 0.
     */
    fun updateConversion(it: Pair<Long, Long>, isShare: Boolean): Boolean {
        val conversionId = it.first
        val questionId = it.second
        Timber.tag("updateConversion").d("conversionId =$conversionId questionId=$questionId")

        val askViewModel = viewModel
        if (isShare) {
            if (askViewModel.conversationId == 0L) {
                askViewModel.conversationId = conversionId
            } else {
                askViewModel.subConversationId = conversionId
                askViewModel.questionId = questionId
            }
            askViewModel.conversationChanged = true
        } else if (questionId != askViewModel.questionId) {
            askViewModel.questionId = questionId
            askViewModel.subConversationId = conversionId
            askViewModel.conversationChanged = true
        } else {
            if (conversionId == askViewModel.subConversationId) {
                hideShareTitle()
                return false
            }
            askViewModel.subConversationId = if (conversionId == askViewModel.conversationId) 0L else conversionId
            askViewModel.questionId = questionId
            askViewModel.conversationChanged = true
        }

        homeViewModel.shouldLoadHistory = false
        viewModel.lastSendMessage = null

        clearChatView()

        // viewModel.loadHistory() returns LiveData that AskClickHandler draws when it emits, so
        // this method returns before the rows arrive. The edit text's focus is requested through a
        // queued runnable.
        val showList = viewModel.loadHistory()
        val handler = AskClickHandler(this, 1)
        showList.observe(this) { handler.invoke(it) }

        binding.inputView.edit.post(FocusRunnable(this, 1))
        viewModel.loadingHistory = false
        hideShareTitle()
        return true
    }

    /**
     * The bar shows only when the state is neither SENDING nor IDLE, no text is typed,
     * attachHidden is false and the share bar is hidden. Example: ENABLE with an empty input shows
     * it.
     */
    fun updateAttachVisibility() {
        val state = viewModel.sendState.value
        binding.attachLc.visibility = if (state == AskViewModel.SendState.SENDING ||
            state == AskViewModel.SendState.IDLE ||
            attachHidden ||
            binding.inputView.hasInput() ||
            binding.shareMessageBottomView.visibility == View.VISIBLE
        ) View.GONE else View.VISIBLE
    }

    /**
     * Sets the toggle view at once but posts to homeViewModel, so observers of superAiToggle get
     * the value later on the main thread.
     */
    fun setGpt4Toggle(enable: Boolean) {
        binding.gpt4ToggleView.toggle = enable
        homeViewModel.superAiToggle.postValue(enable)
    }

    /**
     * Config can hide the toggle outright. Otherwise it shows for any model type except 0 and 1,
     * including a null type.
     */
    fun updateGpt4ToggleVisibility() {
        if (ConfigManager.isSuperAiHidden(ConfigManager.getConfig())) {
            binding.gpt4ToggleView.gone()
        } else {
            val modelType = homeViewModel.modelType.value
            binding.gpt4ToggleView.visibility =
                if (modelType != 1 && modelType != 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Open for subclasses. Share mode swaps the quota bar for the share title and bottom bar, and
     * attachment visibility is recomputed because it depends on the bottom bar.
     */
    open fun setShareMode(enable: Boolean) {
        binding.shareMessageTitleView.visibility = if (enable) View.VISIBLE else View.GONE
        binding.quotaCl.visibility = if (enable) View.GONE else View.VISIBLE
        binding.shareMessageBottomView.visibility = if (enable) View.VISIBLE else View.GONE
        updateAttachVisibility()
    }

    /**
     * Uploads the file at uri through smartPdfViewModel for the row at position. While a reply is
     * sending it refuses with a toast. Otherwise it marks the last row with state 1 and sets
     * SENDING before the upload starts, and keeps the upload job on the view model as uploadJob.
     */
    fun sendImageUri(uri: Uri, position: Int) {
        if (viewModel.sendState.value == AskViewModel.SendState.SENDING) {
            showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
            return
        }
        ChatListView.updateLastMessage(binding.chatListView, state = 1)
        val askViewModel = viewModel
        val onProgress: (Float) -> Unit = {
            binding.chatListView.updateMessageFileProgress(position, it.toInt())
        }
        val result = MutableLiveData<Any?>()
        askViewModel.sendState.sendValue(AskViewModel.SendState.SENDING)
        val job = askViewModel.launchSafely(
            onError = { EditResultCallback(result, 7).invoke(it) },
            block = { result.sendValue(smartPdfViewModel.uploadPdf(position, uri).first) }
        )
        askViewModel.uploadJob = job
        // Success and failure both report through result, and SendAttachmentFileAction handles them
        // for this row position.
        val handler = SendAttachmentFileAction(this, position)
        result.observe(viewLifecycleOwner) { handler.invoke(it) }
    }

    /**
     * Adds the welcome row, type 4, once, because the home flag is cleared after it is shown.
     * Nothing is added while sending, when the flag is off or when logged out.
     */
    fun addWelcomeMessage() {
        if (viewModel.sendState.value == AskViewModel.SendState.SENDING) return
        if (!homeViewModel.showDefaultMessage) return
        if (!UserManager.isLoggedIn()) return
        val message = ChatListMessage(type = 4)
        viewModel.currentMessageList.add(message)
        setChatMessages(listOf(message))
        homeViewModel.showDefaultMessage = false
    }

    /**
     * Works only on the answer-ai page. A non-empty list passed in is added and shown as it is.
     * Otherwise, with candidates off in config, the scene defaults for the message are used. With
     * them on, the list stored for this message's id is used, or the translate-scene defaults when
     * that list is empty; similar, PDF and flash-card replies get none.
     */
    fun showCandidateQuestions(message: ChatListMessage, list: List<ChatListMessage>?) {
        if (scene != "answer-ai") return
        if (!list.isNullOrEmpty()) {
            viewModel.addMessages(list)
            setChatMessages(list)
            return
        }
        val askViewModel = viewModel
        val candidateEnabled = ConfigManager.isCandidateEnabled(ConfigManager.getConfig())
        var candidates: List<ChatListMessage>
        if (!candidateEnabled) {
            val defaults = ArrayList<ChatListMessage>()
            defaults.addAll(PromptHelper.messagesForScene(message))
            candidates = defaults
        } else {
            candidates = emptyList()
            if (message.scene != AskScene.SIMILAR2.value && message.scene != AskScene.PDF.value &&
                !message.isCreateFlashCard
            ) {
                val value = askViewModel.candidateQuestions.value
                // The stored pair must belong to this reply. Example: stored (42, []) with reply
                // 42 gives the translate-scene defaults, while stored (41, list) with reply 42
                // shows nothing.
                if (value != null && value.first == message.msgId) {
                    var loaded = value.second
                    if (loaded.isEmpty()) {
                        loaded = PromptHelper.messagesForScene(ChatListMessage(scene = AskScene.TRANSLATE.value, msgId = message.msgId))
                    }
                    candidates = loaded
                }
            }
        }
        if (candidates.isEmpty()) return

        val showMessageList = ArrayList<ChatListMessage>()
        for (item in candidates) {
            // Each shown candidate is copied with msgId and preMsgId set to the reply's id, which
            // ties a later click to the answer it follows.
            showMessageList.add(item.copy(msgId = message.msgId, preMsgId = message.msgId))
        }
        // The show event reports class 2 for AI prompts, and type 1 when the last sent message has
        // no id. runCatching keeps a reporting failure from stopping the rows below.
        runCatching {
            val first = candidates.first()
            val lastMsgId = viewModel.lastSendMessage?.msgId.orZero()
            AnalyticsReporter.report(
                "candidate_question_show",
                mapOf(
                    "msg_id" to first.msgId.toString(),
                    "msg_id2" to lastMsgId.toString(),
                    "class" to if (!first.isAIPrompt) "1" else "2",
                    "type" to if (viewModel.lastSendMessage?.msgId.orZero() == 0L) "1" else "2"
                )
            )
        }
        viewModel.addMessages(showMessageList)
        setChatMessages(showMessageList)
    }

    /**
     * Rows whose content is the end-of-text marker are dropped. Each remaining row is copied
     * before it is added, and voice2 rows with a banner have their HTML title parsed
     * asynchronously on that copy.
     */
    fun setChatMessages(messages: List<ChatListMessage>) {
        val chatListView = binding.chatListView
        val filtered = messages.filter { it.content != "<|endoftext|>" }
        val updatedList = ArrayList<ChatListMessage>(filtered.size)
        for (item in filtered) {
            val copy = item.copy()
            if (item.scene == "voice2" && !copy.banner.isNullOrEmpty()) {
                launchSafely(block = { parseHtmlTitle(copy) })
            }
            updatedList.add(copy)
        }
        chatListView.addMessages(updatedList)
    }

    /**
     * Builds the chat page without forcing a reload. History loads once the page reports init
     * finished, if nothing was loaded yet.
     */
    override fun initData() {
        initChatList(false)
    }

    /** Shows the conversation (and question) a screen handed back. */
    fun loadConversation(ids: Pair<Long, Long>, isShare: Boolean) = updateConversion(ids, isShare)

    /** Shows a loaded history (or the page's defaults). */
    fun onMessageListChanged(list: List<ChatListMessage>) = loadMessages(list)

    /**
     * Wires the chat view callbacks, the input bar buttons and the share bars to handler objects
     * bound to this fragment. The login listener added here is removed in onDestroyView.
     */
    override fun initListener() {
        UserManager.loginListeners.add(userChangeListener)

        binding.chatListView.onEventReport = { DeepEventHandler(2).invoke(it) }
        binding.chatListView.onClickBannerLink = { ChatActionHandler(0).invoke(it) }
        binding.chatListView.onClickPreImage = DualActionCallback(0, this)
        binding.chatListView.onRegenerateClick = AskFragmentHandler3(0, this)
        binding.chatListView.onMessageBodyClick = { AskClickHandler2(this, 0).invoke(it) }
        binding.chatListView.onClickScholarshipTouch = { AskAgentPagerCallback(this, 0).invoke(it) }
        binding.chatListView.onClickDeepLearningConcept = explainConceptCallback()
        binding.chatListView.onMessageErrorIconClick = AskChatEventHandler(this, 0)
        binding.chatListView.onScrollReachTop = { GoogleLoginAction(this, 3).invoke() }
        binding.chatListView.onClickScholarship = ScholarshipClickHandler(this)
        binding.chatListView.onLikeClick = ChatClickHandler(1, this)
        binding.chatListView.onLongTapMsg = { AskViewStateCallback(this, 3).invoke(it) }
        binding.chatListView.onCopyMessageClick = { HistoryActionHandler(1).invoke(it) }
        binding.chatListView.onDisLikeClick = { CardActionCallback(it, 9).invoke(null) }
        binding.chatListView.onUpdateMessageRenderFinish = { event ->
            event.message?.takeIf { !it.banner.isNullOrEmpty() }?.let { launchSafely(block = { parseHtmlTitle(it) }) }
        }
        binding.chatListView.onMessageSelectChange = { ScreenEventHandler(this, 4).invoke(it) }
        binding.chatListView.onSelectModeChange = { mode, message -> HomeActionCallback(this, 1).invoke(mode, message) }
        binding.chatListView.onShareImageExport = { FlashCardResultHandler(this, 5).invoke(it) }
        binding.chatListView.onClickStudyExercisesOption = AskClickHandler(this, 0)
        binding.chatListView.onClickStudyGradeSubjectOption = { ActivityEventDispatcher(this, 5).invoke(it) }
        // The grade comes from the first option and the subject from the second, and a missing
        // option gives an empty string. The mock exercise starts in the mode the super AI toggle
        // shows.
        binding.chatListView.onClickStudyGradeSubjectDone = { event ->
            val grade = event.options?.getOrNull(0)?.value.orEmpty()
            val subject = event.options?.getOrNull(1)?.value.orEmpty()
            launchSafely(block = { startMockExerciseByGrade(grade, subject, binding.gpt4ToggleView.toggle) })
        }

        val inputView = binding.inputView
        val inputBinding = inputView.binding
        inputBinding.sendCl.setOnClickListener(SendClickListener(inputView))
        inputBinding.ivCloseQuote.setOnClickListener(QuoteClearClickListener(inputView))
        inputBinding.ivCloseImage.setOnClickListener(SelectImageClearClickListener(inputView))
        inputBinding.ivPhoto.setOnClickListener(PictureClickListener(inputView))
        inputBinding.ivCamera.setOnClickListener(AskEntranceClickListener(inputView, 1))
        val inputViewModel = inputView.askViewModel
        val hintHandler = UiEventHandler(inputView, 16)
        // The loading state of the input's view model is observed with the input view as the
        // lifecycle owner.
        inputViewModel.loadingLiveData.observe(inputView) { hintHandler.invoke(it) }

        shareBottomView.nextClick = { UiActionHandler(this, 6).invoke(it) }
        binding.shareMessageTitleView.closeClick = { AskFragmentHandler2(this, 0).invoke(it) }
        binding.shareMessageTitleView.selectAll = { AskDialogHandler(this, 0).invoke(it) }
        // The video link uses videoUrl first, then url, then an empty string.
        binding.chatListView.onClickDeepLearningVideo = { AppActions.openUrl(requireContext(), it.videoUrl ?: it.url.orEmpty()) }
        binding.chatListView.onClickDeepLearningSimilar = { AskHintsHandler(this, 0).invoke(it) }
        binding.chatListView.onClickDeepLearningBtn = ChatClickHandler(0, this)
        // The camera opens in crop-only mode and returns through cropLauncher.
        binding.inputView.camera = {
            LRouter.build("/quavaro/StudyGroupCamera").withBoolean("onlyCrop", true).withBoolean("hideSuperAI", false)
                .withActivityLaunch(cropLauncher).navigation(requireContext())
        }
        binding.inputView.picture = { AccountEditEventAction(this, 3).invoke() }
    }

    /**
     * Sets up the input bar, the super AI toggle, the loading dialog, the review prompt host, the
     * bottom padding and the prompt strip. pageScene is copied from scene first, and the input
     * view's scene is taken from it.
     */
    override fun initView() {
        viewModel.pageScene = scene
        val inputView = binding.inputView
        val askViewModel = viewModel
        inputView.scene = askViewModel.pageScene
        val sdkInt = Build.VERSION.SDK_INT
        val inputBinding = inputView.binding
        // The edit text uses a software layer only on API levels 26 and 27.
        if (sdkInt == 26 || sdkInt == 27) {
            inputBinding.edit.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        inputBinding.sendLottie.addAnimatorListener(SendAnimationEndListener(inputView))
        inputBinding.ivAdd.setOnClickListener(AddClickListener(inputView))
        inputBinding.edit.requestFocus()
        inputBinding.edit.addOnAttachStateChangeListener(CursorRefreshAttachListener(inputView))
        inputBinding.edit.onFocusChangeListener = EditFocusListener(this, inputView)
        inputBinding.edit.addTextChangedListener(EditTextWatcher(askViewModel, inputView))
        inputBinding.inputTypeIv.setOnClickListener(VoiceInputClickListener(inputView))
        val voiceHandler = VoiceStateHandler(inputView, 12)
        askVoiceViewModel.voiceState.observe(inputView) { voiceHandler.invoke(it) }
        // The input view receives this fragment and view model after its listeners are attached.
        inputView.askViewModel = askViewModel
        inputView.fragment = this

        AskChatUtils.setOnSingleClick(binding.gpt4ToggleView) { DispatchingCallback(this, 4).invoke(it) }

        // A fresh view starts with fromVoice false, so sendQuestion reports a voice question only
        // after a later voice input sets it.
        viewModel.fromVoice = false
        loadingDialog = LoadingDialog(requireActivity())
        // ReviewPrompt keeps this fragment as its host until onDestroyView clears it.
        ReviewPrompt.hostFragment = this
        updateBottomPadding()

        val dialog = advanceLearningDialog
        dialog.onConfirm = { AskDialogFactory(1).invoke() }

        val delegate = PermanentPromptAdapter(InboxCallback(this, 1))
        promptAdapter.register(MessageHint::class.java, delegate)
        binding.promptRv.apply {
            adapter = promptAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        binding.chatListView.linkClick = { AppActions.openUrl(requireContext(), it) }
    }

    /**
     * Declared as an extension, so this is the lifecycle owner for every observe call and fragment
     * names the page. Handlers are built once and reused for every emission.
     */
    override fun LifecycleOwner.initViewObserver() {
        val fragment = this@AskFragment

        val cropResultHandler = AskFragmentHandler2(fragment, 1)
        cropViewModel.retryEvent.observe(this) { cropResultHandler.invoke(it) }
        val cropErrorHandler = AskChatEventHandler(fragment, 1)
        cropViewModel.mathResultEvent.observe(this) { cropErrorHandler.invoke(it) }

        val candidateHandler = ListActionLambda(fragment, 4)
        viewModel.candidateQuestions.observe(this) { candidateHandler.invoke(it) }

        val pdfStatusHandler = AskFragmentHandler(fragment, 1)
        smartPdfViewModel.fileStatus.observe(this) { pdfStatusHandler.invoke(it) }

        val sendStateHandler = AskToolSelectHandler(fragment, 1)
        viewModel.sendState.observe(this) { sendStateHandler.invoke(it) }

        val configHandler = AskQuavaRoLambda(0, fragment)
        ConfigManager.configLiveData.observe(this) { configHandler.invoke(it) }
        AuthManager.observeVipState(this) { AskQuotaToggleLambda(0, fragment).invoke(it) }
        UserManager.observeUser(this) { AskObserverLambda(0, fragment).invoke(it, null) }

        // Conversation changes from the view model take the non-share path of updateConversion.
        viewModel.conversationChange.observe(this) { updateConversion(it, false) }
        val shareHandler = InviteActionHandler(fragment, 3)
        viewModel.flashCardEvent.observe(this) { shareHandler.invoke(it) }
        val shareImageHandler = AskShareImageCallback(fragment, 9)
        viewModel.shareImagePath.observe(this) { shareImageHandler.invoke(it) }
        // The tip is added to the view model first, and the pending reply, if any, is then drawn
        // again.
        viewModel.tipEvent.observe(this) {
            viewModel.addTipMessage(it)
            setChatMessages(listOfNotNull(viewModel.pendingMessage))
        }
        val deleteHandler = UiEventHandler(fragment, 6)
        viewModel.errorEvent.observe(this) { deleteHandler.invoke(it) }
        val historyHandler = AskFragmentEventHandler(fragment, 0)
        viewModel.historyLoaded.observe(this) { historyHandler.invoke(it) }

        val progressHandler = EditResultCallback(fragment, 6)
        advanceLearningViewModel.videosLiveData.observe(this) { progressHandler.invoke(it) }

        val promptHandler = AskHintsHandler(fragment, 1)
        viewModel.promptEvent.observe(this) { promptHandler.invoke(it) }
        val chatEventHandler = AskFragmentHandler3(1, fragment)
        viewModel.videosLiveData.observe(this) { chatEventHandler.invoke(it) }
        viewModel.diamondEvent.observe(this) { AskFragmentVisibilityAction(fragment, it).invoke() }
        val networkErrorHandler = ResultCallback(fragment, 3)
        viewModel.selectPdfEvent.observe(this) { networkErrorHandler.invoke(it) }

        val userInfoHandler = AskRefreshHandler(fragment, 2)
        UserManager.userInfo.observe(this) { userInfoHandler.invoke(it) }

        val refreshHandler = AskQuavaRoLambda(1, fragment)
        homeViewModel.refreshEvent.observe(this) { refreshHandler.invoke(it) }
        val tabHandler = AskAgentPagerCallback(fragment, 1)
        homeViewModel.tabSelection.observe(this) { tabHandler.invoke(it) }
        val sideBarHandler = AskToolSelectHandler(fragment, 2)
        homeViewModel.navigateEvent.observe(this) { sideBarHandler.invoke(it) }
        // A positive share id from home takes the share path of updateConversion; null or 0 is
        // ignored.
        homeViewModel.shareConversationId.observe(this) { if (it != null && it > 0L) updateConversion(Pair(it, 0L), true) }
        val toggleHandler = AskQuotaToggleLambda(1, fragment)
        homeViewModel.superAiToggle.observe(this) { toggleHandler.invoke(it) }

        val ocrHandler = ActivityCallback(fragment, 3)
        ocrViewModel.cropResultEvent.observe(this) { ocrHandler.invoke(it) }
    }

    /**
     * Shows a page's rows either with a one-time streamed effect or at once. Streaming happens
     * only when no share, AP question or OCR result is pending and the per-scene preference, true
     * by default, is still set. The flag is cleared before streaming starts, so each scene streams
     * once while the preference keeps that value. Example: scene "answer-ai" reads the key
     * "answer-ai_stream".
     */
    fun loadMessages(chatListMessages: List<ChatListMessage>) {
        val needStream = SPUtils.getInstance("").getBoolean(scene + "_stream", true)
        if ((homeViewModel.shareConversationId.value ?: 0L) <= 0L &&
            homeViewModel.apQuestionParam == null &&
            homeViewModel.dialogEvent.value == null &&
            needStream
        ) {
            SPUtils.getInstance("").put(scene + "_stream", false)
            val owner = viewLifecycleOwner
            val chatListView = binding.chatListView
            val onEach = FlashCardSetTaskAction(this, 2)
            val onFinish = ActionLambda(this, 5)
            val buffer = streamBuffer
            // Any earlier stream is reset and cancelled before the new job starts on the view
            // lifecycle. onEach and onFinish run the fragment's handlers, and this path returns
            // before the steps below.
            buffer.remainingMsg.clear()
            buffer.pendingMessage = null
            buffer.streamJob?.cancel()
            buffer.streamJob = null
            buffer.streamJob = owner.launchSafely(
                block = { appendMessagesCoroutine(buffer, { onEach() }, chatListMessages, { onFinish() }, chatListView) }
            )
            return
        }

        // The direct path marks the rows loaded, starts the scholarship auto request on that page,
        // replays a pending AP, OCR or inbox result and drops any share selection.
        setChatMessages(chatListMessages)
        messagesLoaded = true

        if (scene == "scholarship") {
            launchSafely(block = { autoSendScholarRequest() })
        }
        updateLastMessageIfNeeded()
        clearShareSelection()
    }

    /**
     * Takes the pending in-site result once, nulling it first, and looks only at its first
     * message. Text, link, image, feedback and activity messages go to the top of the list and
     * view, the view then scrolls to the top after 300 ms, and the method returns false. A
     * flash-card message starts a new conversation with the result's conversation id, shows the
     * message and a card row, and returns true. Any other type, an empty result or no result
     * returns false.
     */
    fun checkInSiteMessages(): Boolean {
        var messageHandled = false
        val inSiteMessage = AuthManager.inSiteMessageResult

        if (inSiteMessage != null) {
            AuthManager.inSiteMessageResult = null
            if (inSiteMessage.messages.isNotEmpty()) {
                val chatListMessage = InboxViewModel.toChatListMessage(inSiteMessage.messages.first(), true)
                val type = inSiteMessage.messages.first().type
                if (type != InSiteMessageType.TEXT.type &&
                    type != InSiteMessageType.LINK.type &&
                    type != InSiteMessageType.IMAGE.type &&
                    type != InSiteMessageType.FEEDBACK.type &&
                    type != InSiteMessageType.ACTIVITY.type
                ) {
                    if (type == InSiteMessageType.FLASHCARD.type) {
                        clearChatView()
                        viewModel.clearConversation(true)
                        viewModel.conversationId = inSiteMessage.convId.orZero()
                        AnalyticsReporter.report("tutor_card_show", mapOf("class" to "2"))
                        val messageHint = inSiteMessage.messages.first()
                        val showMessageList: ArrayList<ChatListMessage> = arrayListOf()
                        runCatching {
                            val cardJson = messageHint.extra ?: ""
                            // A failed parse is logged and yields null, so the card row still
                            // appears with no name or link. The outer runCatching keeps any other
                            // failure from ending the method.
                            val adaptFlashCardInfo: FlashCardExerciseData? = runCatching<FlashCardExerciseData?> {
                                val typeToken = object : TypeToken<FlashCardExerciseData>() {}.type
                                JsonCodec.gson().fromJson(cardJson, typeToken)
                            }.onFailure {
                                LogUtils.e("JsonError: $cardJson", it)
                            }.getOrNull()

                            showMessageList.add(
                                ChatListMessage(
                                    content = messageHint.message
                                )
                            )
                            // Type 9 with the attachment type "flashcard" marks the row as a card.
                            showMessageList.add(
                                ChatListMessage(
                                    content = adaptFlashCardInfo?.name,
                                    type = 9,
                                    attachmentType = "flashcard",
                                    attachmentUri = adaptFlashCardInfo?.url
                                )
                            )
                        }
                        setChatMessages(showMessageList)
                        viewModel.addMessages(showMessageList)
                        messageHandled = true
                    } else {
                        messageHandled = false
                    }
                } else {
                    val currentList = viewModel.currentMessageList
                    currentList.add(0, chatListMessage)
                    Timber.tag("AskViewModel").d("insertFront currentMessageList size = ${currentList.size}")
                    showMessages(listOf(chatListMessage))
                    // The scroll is delayed 300 ms after the prepend and is then run as page
                    // JavaScript.
                    binding.chatListView.postDelayed({
                        binding.chatListView.evaluateJsWhenReady("window.scrollToTop(false);", null)
                    }, 300L)
                }
            }
        }
        return messageHandled
    }

    /**
     * Clears the quote, stops the reply without closing the last row and empties the chat page.
     * currentMessageList is left for the caller to reset.
     */
    fun clearChatView() {
        binding.inputView.quoteMessage = null
        resetChatState(updateLast = false)
        binding.chatListView.evaluateJsWhenReady("window.clearChat();", null)
    }

    /**
     * Calls handler with false at once unless the message has an image attachment that must be
     * uploaded. Null messages are ignored, and geometry messages skip the upload. An image in an
     * image scene with the super AI toggle on also goes straight through. Every other image is
     * uploaded with its scene and Uri, and the handler then runs from ContentUpdateObserver when
     * the upload's LiveData emits.
     */
    fun withImageAttachment(
        message: ChatListMessage?,
        handler: (ChatListMessage, Boolean) -> Unit,
    ) {
        if (message == null) return
        if (message.scene == AskScene.GEOMETRY.value) {
            handler(message, false)
            return
        }

        if (message.attachmentType == "image") {
            if (AskChatUtils.isImageScene(message.scene)) {
                if (binding.gpt4ToggleView.toggle) {
                    handler(message, false)
                } else {
                    val result = viewModel.uploadImage(message.scene ?: "", message.attachmentUri ?: "")
                    result.observe(this, SelfRemovingObserver(ContentUpdateObserver(message, handler), result))
                }
            } else {
                val result = viewModel.uploadImage(message.scene ?: "", message.attachmentUri ?: "")
                result.observe(this, SelfRemovingObserver(ContentUpdateObserver(message, handler), result))
            }
        } else {
            handler(message, false)
        }
    }

    /**
     * Ignored while a reply is sending. Each shortcut is reported as shortcut_click first. Items
     * with a resource id fetch a prompt menu shown as a popup at the view (class 99; with no view
     * there is no popup). Items with a deep link open it (class is the id, 0 when null). Items
     * with a message send it as a new conversation.
     */
    fun onShortcutClick(item: MessageHint, view: View?) {
        if (viewModel.sendState.value == AskViewModel.SendState.SENDING) return

        if (item.resId != null) {
            val map = LinkedHashMap<String, String>()
            map["class"] = 99.toString()
            AnalyticsReporter.report("shortcut_click", map)
            if (view != null) {
                val askViewModel = viewModel
                // The fetch writes into this event LiveData, and HistoryMenuHandler shows the
                // popup when it emits. Fetch errors go to AskViewStateCallback.
                val result = EventLiveData<List<MessageHint>>()
                askViewModel.launchSafely(
                    onError = { AskViewStateCallback(askViewModel, 4).invoke(it) },
                    block = { promptMenuFetchCoroutine(result, askViewModel) }
                )
                val popupHandler = HistoryMenuHandler(1, view, this)
                result.observe(this) { popupHandler.invoke(it) }
            }
            return
        }

        val type = item.id.orZero()
        val map = LinkedHashMap<String, String>()
        map["class"] = type.toString()
        AnalyticsReporter.report("shortcut_click", map)
        if (!item.deepLink.isNullOrEmpty()) {
            // A link that no activity can open throws; the error is printed and the click ends.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(item.deepLink)
                startActivity(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return
        }
        if (item.deepLink.isNullOrEmpty() && item.message.isNotEmpty()) {
            // The send state is set to ENABLE before sending. sendQuestion then ignores the page's
            // sceneFrom, shows no limit tip and uses the current super AI toggle.
            viewModel.sendState.sendValue(AskViewModel.SendState.ENABLE)
            sendQuestion(
                item.message,
                showLimitTip = false,
                ignoreSceneFrom = true,
                useSuperAi = binding.gpt4ToggleView.toggle,
                newConversation = true
            )
        }
    }

    /**
     * Undoes the login registration from initListener and the host and dialog from initView, and
     * destroys the chat web view along with the view it belongs to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UserManager.loginListeners.remove(userChangeListener)

        binding.chatListView.destroyWebView()
        loadingDialog?.dismiss()
        loadingDialog = null
        ReviewPrompt.hostFragment = null
    }

    /**
     * Leaving the page cancels any message selection in the chat page.
     */
    override fun onPause() {
        super.onPause()
        binding.chatListView.evaluateJsWhenReady("window.cancelSelect(true);", null)
    }

    /**
     * The history subclass skips all of this. Otherwise each resume retries the scholarship auto
     * request, replays pending results, refreshes the quota and, when the page is visible, may
     * show the daily upgrade popup.
     */
    override fun onResume() {
        super.onResume()
        if (this is ChatHistoryFragment) return
        if (scene == "scholarship") {
            launchSafely(block = { autoSendScholarRequest() })
        }
        updateLastMessageIfNeeded()
        viewModel.refreshQuota()
        if (isVisible) {
            showUsageUpgrade()
        }

    }

    // Shows the daily upgrade popup above the quota banner at most once per day
    private fun showUsageUpgrade() {
        val quotaCl = binding.quotaCl
        if (UserManager.isLoggedIn() && !UserInfoUtils.isPro()) {
            val lastShowTime = UsageTaskView.lastShowTime
            // lastShowTime 0 means the popup was never shown. The check compares year and day of
            // year in the default time zone. Example: shown at 23:50 and checked at 00:10 the next
            // day, it shows again.
            if (lastShowTime != 0L) {
                val firstCalendar = Calendar.getInstance()
                firstCalendar.timeInMillis = lastShowTime
                val secondCalendar = Calendar.getInstance()
                secondCalendar.timeInMillis = System.currentTimeMillis()
                if (firstCalendar[Calendar.YEAR] == secondCalendar[Calendar.YEAR] &&
                    firstCalendar[Calendar.DAY_OF_YEAR] == secondCalendar[Calendar.DAY_OF_YEAR]
                ) {
                    binding.quotaCl.resetState()
                    return
                }
            }
            val context = quotaCl.context
            val taskView = UsageTaskView(context, null)
            ViewUsageUpgradeBinding.inflate(LayoutInflater.from(context), taskView)
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. The transparent background
            // with outside touch lets a tap outside dismiss the popup, and dismissing resets the
            // quota bar.
            val pop = PopupWindow(quotaCl.context)
            pop.width = -1
            pop.height = -2
            pop.contentView = taskView
            pop.isOutsideTouchable = true
            pop.setBackgroundDrawable(ColorDrawable(0))
            pop.setOnDismissListener { quotaCl.resetState() }
            pop.showAsDropDown(quotaCl.findViewById(R.id.btn_more))
            // On API levels above 26, the more button turns white and the add animation is hidden
            // and stopped while the popup shows.
            if (Build.VERSION.SDK_INT > 26) {
                val bannerBinding = quotaCl.binding
                bannerBinding.btnMore.setBackgroundColor(ColorUtils.getColor(R.color.white))
                bannerBinding.addLottie.gone()
                bannerBinding.addLottie.cancelAnimation()
            }
            // The time is stored only after the popup has been shown.
            UsageTaskView.lastShowTime = System.currentTimeMillis()
        } else {
            binding.quotaCl.resetState()
        }
    }

    /**
     * Both properties return the same bound view.
     */
    val shareBottomView: ShareMessageBottomView
        get() = binding.shareMessageBottomView
    val shareMessageBottomView: ShareMessageBottomView
        get() = binding.shareMessageBottomView

    /**
     * Loads the chat page once with its settings: sharing on and menus enabled only on the
     * answer-ai page, up to 10 selected rows, and a dark background for the history subclass. Each
     * call also registers an init-finish action that loads history when reloadData is set or no
     * rows have been loaded yet.
     */
    fun initChatList(reloadData: Boolean) {
        val map = hashMapOf<String, Any>("type" to "chat")
        map["share"] = scene == "answer-ai"
        map["disableMenu"] = scene != "answer-ai"
        map["maxSelectCount"] = 10
        map["heightRatio"] = -1
        if (this is ChatHistoryFragment) {
            map["background"] = "#1A1A1A"
        }
        if (!chatInitialized) {
            binding.chatListView.loadWithParams(map)
        }
        binding.chatListView.doWithInitFinish(viewLifecycleOwner) { if (reloadData || !messagesLoaded) showLearningOptions(false) }
        chatInitialized = true
    }

    /**
     * Prepends copies of the rows at index 0; an empty list is ignored.
     */
    fun showMessages(messageList: List<ChatListMessage>) {
        if (messageList.isEmpty()) return

        val updatedList = ArrayList<ChatListMessage>(messageList.size)
        for (item in messageList) {
            updatedList.add(item.copy())
        }
        binding.chatListView.addMessages(updatedList, 0, false)
    }

    /**
     * Turns an OCR or crop result into a question; a null result does nothing. The inbox is
     * checked first, and when it opens a flash-card conversation the question joins it instead of
     * starting a new one. Every branch after the null check sets homeViewModel.dialogEvent to
     * null, so updateLastMessageIfNeeded does not replay the result.
     */
    fun handleOcrResult(data: PhotoOcrResult?, cropOnly: Boolean) {
        if (data == null) {
            return
        }
        val messageHandled = checkInSiteMessages()
        val sendToBackend = data.sendDirectly
        val ocrScene = data.ocrType
        var prompt = data.content

        // A result marked for direct sending with non-blank text is filled in and sent by
        // AutoFillContentCoroutine under the OCR scene. It starts a new conversation unless the
        // inbox opened one.
        if (sendToBackend && prompt != null && !prompt.isBlank()) {
            viewModel.sceneFrom.reset()
            viewModel.sceneFrom.xScene = ocrScene.value
            val openSuperAi = binding.gpt4ToggleView.toggle
            homeViewModel.dialogEvent.value = null
            launchSafely(
                block = { AutoFillContentCoroutine(
                    this@AskFragment, data.mockProvideQuestion, data.content, openSuperAi, null, false, !messageHandled, "", 0, 0, 0
                ).fillContent() }
            )
            return
        }

        // The other paths record the OCR source, scene and id in sceneFrom; the id is 0 when there
        // is no math result.
        val ocr = data.mathOrcResult
        val sceneId = ocr?.id.orZero()
        val sceneFrom = viewModel.sceneFrom
        sceneFrom.reset()
        sceneFrom.xSource = "ocr"
        sceneFrom.xSceneId = sceneId
        sceneFrom.xScene = ocrScene.value
        if (data.mockProvideQuestion) {
            viewModel.createQuestion(sceneId, prompt ?: "", "ocr", binding.gpt4ToggleView.toggle)
            homeViewModel.dialogEvent.value = null
            return
        }

        // Flash-card scans show the text and a flash-card reply unless the user is blocked. The
        // conversation is reset first unless the inbox already opened one, and the share selection
        // is cancelled when a reply was running.
        if (ocrScene.value == AskScene.FLASHCARD.value) {
            if (!viewModel.checkBlocked(false)) {
                val sendMessage = ChatListMessage(content = data.content, isMine = true)
                val isRunning = viewModel.isSending()
                if (!messageHandled) {
                    viewModel.cancelSending()
                    clearChatView()
                    viewModel.clearConversation(true)
                }
                if (isRunning) {
                    hideShareTitle()
                }
                viewModel.addMessage(sendMessage)
                setChatMessages(
                    listOf(
                        sendMessage,
                        viewModel.createFlashCardReply(sceneId = sceneId, question = prompt ?: "")
                    )
                )
            }
            homeViewModel.dialogEvent.value = null
            return
        }

        val imagePath = data.path
        // With blank text and no image path there is nothing to ask. The result is reported as
        // OCR_FAIL with the elapsed time and shown as a toast.
        if ((prompt ?: "").isBlank() && imagePath.isNullOrEmpty()) {
            OcrStat.report(
                ocrScene.value,
                System.currentTimeMillis() - data.startTime,
                false,
                false,
                OcrStat.Result.OCR_FAIL.value
            )
            showToast(getString(StringsR.string.main_scan_recognize_failed), 0)
            homeViewModel.dialogEvent.value = null
            return
        }

        val isImage = data.useVision
        // An experience result adds a tip with a markdown-style upgrade link (class 3). A non-pro
        // user whose result does not use vision, while the math result suggests it, gets the
        // missing-graph tip: class 2 when the trial has been used, 1 otherwise.
        if (data.experience) {
            viewModel.addTipMessage(
                getString(StringsR.string.super_ai_helping) + ", [" + getString(StringsR.string.ask_learn_more) +
                    "](draratec://quavaro/UpgradeRights?source=5)"
            )
            val map = LinkedHashMap<String, String>()
            map["class"] = "3"
            AnalyticsReporter.report("guidance_askai_show", map)
        } else if (!UserInfoUtils.isPro() && !isImage && ocr != null && ocr.useVision) {
            viewModel.addTipMessage(
                getString(StringsR.string.super_ai_missing_graph) + " [" +
                    getString(StringsR.string.super_ai_try_super_ai) +
                    "](draratec://quavaro/UpgradeRights?source=8)"
            )
            val map = LinkedHashMap<String, String>()
            map["class"] = if (AuthManager.isTrialUsed()) "2" else "1"
            AnalyticsReporter.report("guidance_askai_show", map)
        }

        // The question depends on the result. For crop results it is the typed text, or the
        // default solve prompt when blank; for vision results it is the image path; otherwise it
        // is the recognized text. Crop results attach the path as an OCR attachment with the text,
        // vision results attach an image with the access URL, and text results have no attachment.
        val question: String
        if (cropOnly) {
            var cropQuestion = data.inputText
            if (cropQuestion.isBlank()) {
                cropQuestion = getString(StringsR.string.ask_solve_this_question)
            }
            question = cropQuestion
        } else if (isImage) {
            question = imagePath ?: ""
        } else {
            question = prompt ?: ""
        }
        val attachment: Attachment? = if (cropOnly) {
            Attachment(imagePath ?: "", AttachmentType.OCR.value, content = data.content)
        } else if (isImage) {
            Attachment(data.accessUrl ?: "", AttachmentType.IMAGE.value, url = data.path)
        } else {
            null
        }
        // Crop results stay in the current conversation; the others start a new one unless the
        // inbox opened one.
        val newConversation = !messageHandled && !cropOnly

        homeViewModel.dialogEvent.value = null
        launchSafely(
            block = { AutoFillContentCoroutine(
                this@AskFragment, false, question, data.isGpt4, attachment, data.useVision, newConversation,
                data.preClassifyScene, data.classifyId, data.checkbox, data.circle
            ).fillContent() }
        )
        homeViewModel.dialogEvent.value = null
        // Translate scans also switch the conversation type to translate.
        if (ocrScene.value == AskScene.TRANSLATE.value) {
            viewModel.conversationType = AskScene.TRANSLATE.value
        }
    }

    /**
     * Clears the chat view. It then either cancels any send and shows a card of four mock learning
     * options (type 6, indexes 0 to 3), or loads history. Pending items are cleared even in the
     * history subclass, which returns before anything else.
     */
    fun showLearningOptions(openDialog: Boolean) {
        binding.chatListView.clearPending()
        if (this is ChatHistoryFragment) return
        clearChatView()

        if (openDialog) {
            viewModel.cancelSending()
            val askViewModel = viewModel
            val options = ArrayList<ChatOptions>()
            options.addAll(
                listOf(
                    ChatOptions(
                        value = "past_question",
                        text = AppContext.get().getString(StringsR.string.learning_mock_past_questions),
                        index = 0,
                        type = "mock"
                    ),
                    ChatOptions(
                        value = "subject_concept",
                        text = AppContext.get().getString(StringsR.string.learning_mock_subject_concepts),
                        index = 1,
                        type = "mock"
                    ),
                    ChatOptions(
                        value = "provide_question",
                        text = AppContext.get().getString(StringsR.string.learning_mock_provide_questions),
                        index = 2,
                        type = "mock"
                    ),
                    ChatOptions(
                        value = "learn_test",
                        text = AppContext.get().getString(StringsR.string.learning_hub_flash_cards_title),
                        index = 3,
                        type = "mock"
                    )
                )
            )
            val message = ChatListMessage(
                content = AppContext.get().getString(StringsR.string.learning_mock_message_content),
                type = 6,
                options = options
            )
            askViewModel.addMessage(message)
            setChatMessages(listOf(message))
        } else {
            val list = viewModel.loadHistory()
            val handler = AskClickHandler(this, 1)
            list.observe(this) { handler.invoke(it) }
        }
    }

    /**
     * Runs only on answer-ai after rows are loaded. A pending AP question that asks for a
     * conversation comes first, and its flag is cleared before launching so it runs once.
     * Otherwise a pending OCR result is handled, and with none the inbox is checked.
     */
    fun updateLastMessageIfNeeded() {
        if (scene == "answer-ai" && messagesLoaded) {
            if (homeViewModel.apQuestionParam != null) {
                val param = homeViewModel.apQuestionParam
                if (param != null && param.createConversation) {
                    homeViewModel.apQuestionParam?.createConversation = false
                    launchSafely(block = { createApConversation() })
                    return
                }
            }
            val ocrResult = homeViewModel.dialogEvent.value
            if (ocrResult == null) {
                checkInSiteMessages()
                return
            }
            handleOcrResult(ocrResult, false)
        }
    }

    /**
     * Bottom insets above 200 dp count as an open keyboard. The padding is then the inset minus 58
     * dp plus the navigation bar height, which is added only below API 28. Example at density 3:
     * an inset of 900 px is above 600 px, so the padding is 900 - 174 = 726 px plus the bar. A
     * smaller inset is used as the padding unchanged.
     */
    open fun updateBottomPadding() {
        val activity = requireActivity()
        val keyboardHeight = activity.getBottomInset()
        val navBarHeight = if (Build.VERSION.SDK_INT < 28) BarUtils.getNavBarHeight() else 0
        if (keyboardHeight > DensityUtils.dp2px(Utils.getApp(), 200)) {
            activity.setKeyboardVisible(true)
            val lay = binding.root
            val targetPadding = keyboardHeight - DensityUtils.dp2px(Utils.getApp(), 58) + navBarHeight
            lay.setPadding(lay.paddingLeft, lay.paddingTop, lay.paddingRight, targetPadding)
        } else {
            activity.setKeyboardVisible(false)
            val lay = binding.root
            lay.setPadding(lay.paddingLeft, lay.paddingTop, lay.paddingRight, keyboardHeight)
        }
    }

    /**
     * Asks a past reply's question again. Logged-out users go to login. In SENDING or IDLE state a
     * toast says generation is not done, and a message without a question ends quietly. PDF
     * messages need PDF access, voice2 messages are moved to the general scene on the original
     * object, and after the access dialog a PDF scene is dropped to null. The question is
     * base64-decoded into a copy that goes through withImageAttachment to AskRegenerateCallback
     * along with the original.
     */
    fun regenerateMessage(message: ChatListMessage) {
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login").withString("source", StatParams.Source.ASK.value).navigation(requireContext())
            return
        }

        if (viewModel.sendState.value != AskViewModel.SendState.SENDING &&
            viewModel.sendState.value != AskViewModel.SendState.IDLE
        ) {
            val question = message.question
            if (!question.isNullOrEmpty()) {
                if (message.scene == AskScene.PDF.value) {
                    if (!AuthManager.checkPdfAccess(requireActivity())) {
                        return
                    }
                }
                if (message.scene == "voice2") {
                    message.scene = AskScene.GENERAL.value
                }
                PayManager.verifyUserOrders()
                if (!InviteManager.checkAccessAndShowDialog(
                        requireActivity(),
                        message.scene,
                        AskChatUtils.shouldDisplayAsFile(message, binding.gpt4ToggleView.toggle),
                        viewModel.sceneFrom.xSceneId != null
                    )
                ) {
                    return
                }
                message.scene = if (message.scene != AskScene.PDF.value) message.scene else null
                message.sceneId = message.sceneId
                withImageAttachment(
                    message.copy(question = message.question.base64Decode()),
                    AskRegenerateCallback(this, message)
                )
                // The menu click is reported only after the regenerate has been started.
                val map = LinkedHashMap<String, String>()
                map["class"] = MessageMenuType.REGENERATE.value
                map["msg_id"] = message.msgId.toString()
                AnalyticsReporter.report("message_menu_click", map)
            }
            return
        }
        showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
    }

    /**
     * Logged-out users go to login, and while a reply is sending a toast is shown. In the access
     * dialog an image attachment counts as premium, and an image also switches the super AI toggle
     * on.
     */
    fun resendMessage(message: ChatListMessage, position: Int, state: Int) {
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login").withString("source", StatParams.Source.ASK.value).navigation(requireContext())
            return
        }

        if (viewModel.sendState.value == AskViewModel.SendState.SENDING) {
            showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
            return
        }
        PayManager.verifyUserOrders()
        if (!InviteManager.checkAccessAndShowDialog(
                requireActivity(),
                message.scene,
                AskChatUtils.shouldDisplayAsFile(message, binding.gpt4ToggleView.toggle) || message.attachmentType == "image",
                viewModel.sceneFrom.xSceneId != null
            )
        ) {
            return
        }
        if (message.attachmentType == "image") {
            setGpt4Toggle(true)
        }

        // State 4 regenerates in place, with the row position shifted by the rows the trim
        // removed before it. Any other state asks first through ResendDialog.
        if (state == 4) {
            val trimmed = PromptHelper.removeDeletableMessages(viewModel.currentMessageList, binding.chatListView)
            viewModel.currentMessageList.clear()
            viewModel.currentMessageList.addAll(trimmed.second)
            // The row is found by identity in the kept list. If the trim removed it, the index
            // falls back to the old position minus the pair's first element. Example: position 7
            // with a first element of 2 gives 5.
            val updatedIndex = trimmed.second.indexOfFirst { it === message }
            // The copy has blank content, state 4 and the question encoded as JSON.
            val resendMessage = message.copy(
                content = "",
                state = 4,
                question = JsonCodec.toJson(message.question)
            )
            viewModel.sendMessage(
                resendMessage,
                AskAction.REGENERATE,
                chatListener,
                if (updatedIndex >= 0) updatedIndex else position - trimmed.first,
                useSuperAi = AskChatUtils.shouldDisplayAsFile(message, binding.gpt4ToggleView.toggle),
                forceSuperAi = false
            )
        } else {
            // For other states the dialog decides, and ResendMessageAction receives the message
            // and its position.
            val dialog = ResendDialog()
            dialog.message = message
            dialog.actionListener = ResendMessageAction(message, this, position)
            dialog.show(childFragmentManager, dialog.getLogTag())
        }
    }

    /** The study card's subject picker: the picked subject shows in its option, as a picked grade does. */
    val fileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Missing data or extras end the callback quietly, and a missing index or subject id reads
        // as 0.
        val extras = it.data?.extras ?: return@registerForActivityResult
        val subjectId = extras.getInt("subjectId")
        // The row at the returned index gets a single option: its text is the subjects label, its
        // value is the subject name from SubjectCatalog and its index is the subject id.
        binding.chatListView.updateMessageOptions(extras.getInt("index"), listOf(ChatOptions(text = getString(StringsR.string.learning_subjects),
            value = com.draratec.torralin.splash.welcome.step.SubjectCatalog.subjectName(subjectId), index = subjectId)))
    }

    /** The page's loading dialog shown (the share image's export). */
    fun showLoadingDefaults() { loadingDialog?.show() }
}
