package com.draratec.torralin.home.ask2

import agent.AgentInfo
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.blankj.utilcode.util.UriUtils
import com.caldazo.base.H5ReportEntity
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ScholarshipAdvisor
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.showImagePreview
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.ReviewPrompt
import com.draratec.torralin.home.ask.main.AskAction
import com.draratec.torralin.home.ask.main.ChatEvents
import com.draratec.torralin.home.ask.main.ChatListener
import com.draratec.torralin.home.ask.main.ChatMessageHelper
import com.draratec.torralin.home.ask.main.ChatScenes
import com.draratec.torralin.strings.R as StringsR
import kotlinx.coroutines.CoroutineScope
import ocr.PhotoOcrResult
import kotlin.jvm.internal.Ref
import app.listeners.DeepEventHandler

// The steps of the second chat's page (ChatListFragment): what its list, input, launchers and observers hand on.

// -- The answer as it streams (ChatListener's reports, run on the main thread) --

/** The list changed at [index]: its end stays in view. */
class ProgressAction(private val fragment: ChatListFragment, private val index: Int) : Runnable {
    override fun run() = fragment.binding.chatListView.scrollToBottom()
}

/** The first piece of an answer arrived: a shared conversation's selection closes. */
class FirstChunkAction(private val fragment: ChatListFragment) : Runnable {
    override fun run() = fragment.hideShareTitle()
}

/** The model's reasoning so far shows in the answer's row. */
class ThinkingUpdateAction(private val fragment: ChatListFragment, private val message: ChatListMessage) : Runnable {
    override fun run() = fragment.updateLastMessage(message, false)
}

/** The answer starts after its reasoning: it gets its own row. */
class ResponseStartAction(
    private val message: ChatListMessage,
    private val index: Int,
    private val fragment: ChatListFragment,
    private val listener: ChatListener,
) : Runnable {
    override fun run() = fragment.appendMessages(listOf(message))
}

/** A part of the answer: its row shows the text so far. */
class ReplyUpdateAction(
    private val fragment: ChatListFragment,
    private val reply: ChatListMessage,
    private val code: Int,
    private val followUp: Ref.ObjectRef<Any?>,
) : Runnable {
    override fun run() = fragment.updateLastMessage(reply, false, code, followUp.element as? List<Any?>)
}

/** The whole answer: its row ends (with the follow-ups of a math answer), and its related questions load. */
class ReplyFinishAction(
    private val fragment: ChatListFragment,
    private val reply: ChatListMessage,
    private val code: Int,
    private val followUp: Ref.ObjectRef<Any?>,
) : Runnable {
    override fun run() {
        fragment.updateLastMessage(reply, true, code, followUp.element as? List<Any?>)
        if (code == 0 || code == 200) fragment.chatViewModel.onMessageSelected(reply)
    }
}

/** The question's row at [index] shows its new state (sent, failed, stopped). */
class MessageStateAction(
    private val fragment: ChatListFragment,
    private val index: Int,
    private val state: Int,
    private val isEnd: Boolean?,
    private val listener: ChatListener,
) : Runnable {
    override fun run() = ChatListView.updateMessage(fragment.binding.chatListView, index, state = state, isDone = isEnd)
}

/** A streamed answer ended with its result: its row ends. */
class StreamFinishAction(
    private val fragment: ChatListFragment,
    private val message: ChatListMessage,
    private val result: com.draratec.torralin.common.network.model.ReplyResult,
) : Runnable {
    override fun run() = fragment.updateLastMessage(message, true)
}

// -- Sending --

/** The page told how many rows it holds: the message goes out, its question at [index] (or at the end). */
class SendAfterSizeCallback(
    private val fragment: ChatListFragment,
    private val message: ChatListMessage,
    private val action: AskAction?,
    private val index: Int?,
    private val ignoreSceneFrom: Boolean,
    private val useAdvanced: Boolean,
    private val skipAnimation: Boolean,
    private val preClassifyScene: String,
    private val classifyType: Int,
    private val parentMsgId: Long,
    private val relatedId: Long?,
    private val sourceType: Int,
    private val questionIndex: Int,
    private val checkBusy: Boolean,
) : (Int) -> Unit {
    override fun invoke(size: Int) {
        fragment.chatViewModel.sendMessage(
            message, action ?: AskAction.SEND, fragment.chatListener, index ?: size,
            canSend = action == AskAction.REGENERATE, canSend2 = ChatScenes.isAdvancedModel(message, useAdvanced),
            preClassifyScene = preClassifyScene, classifyId = classifyType, preMsgId = parentMsgId, canSend3 = skipAnimation,
        )
    }
}

/** An answer with a chat id shows its error text in its own row (found by that id). */
class UpdateErrorMessageTask(
    private val fragment: ChatListFragment,
    private val message: ChatListMessage,
    private val errorCode: Int?,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.binding.chatListView
        val index = view.evaluateJavascript("window.getMessageIndex(0, '${message.openImMsgId}');")
        val text = fragment.getString(if (errorCode == 1016) StringsR.string.ask_gpt_rate_limit else StringsR.string.ask_gpt_empty_error)
        ChatListView.updateMessage(view, index, content = text, state = 4, isDone = false, msgId = message.msgId)
    }
}

/** An answer with a chat id updates its own row (found by that id). */
class UpdateImMessageTask(
    private val fragment: ChatListFragment,
    private val message: ChatListMessage,
    private val finished: Boolean,
    private val suggestions: List<Any?>?,
    private val extras: ArrayList<Any?>?,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.binding.chatListView
        val index = view.evaluateJavascript("window.getMessageIndex(0, '${message.openImMsgId}');")
        ChatListView.updateMessage(
            view, index, content = message.content, state = message.state, isDone = finished, msgId = message.msgId,
            scholarships = message.scholarships, questionnaire = message.questionnaire, newType = message.type,
        )
    }
}

/** Writes the answer to [original]'s question again (its picture uploaded first when needed). */
class RegenerateAction(private val fragment: ChatListFragment, private val original: ChatListMessage) : (ChatListMessage, Boolean) -> Unit {
    override fun invoke(message: ChatListMessage, uploaded: Boolean) {
        val model = fragment.chatViewModel
        val trimmed = ChatMessageHelper.trimFailedMessages(model.messages, fragment.binding.chatListView)
        model.messages.clear()
        model.messages.addAll(trimmed.second)
        model.sendMessage(
            message, AskAction.REGENERATE, fragment.chatListener, model.messages.size, canSend = true,
            canSend2 = ChatScenes.isAdvancedModel(message, fragment.binding.gpt4ToggleView.toggle), canSend3 = false,
        )
    }
}

/** The resend dialog's answer: the question at [index] is asked again. */
class ResendAction(private val message: ChatListMessage, private val fragment: ChatListFragment, private val index: Int) : (ChatListMessage) -> Unit {
    override fun invoke(clicked: ChatListMessage) {
        val model = fragment.chatViewModel
        val removedBefore = model.messages.take(index).count { it.type == 1 || it.type == 2 }
        val (_, kept) = ChatMessageHelper.trimFailedMessages(model.messages, fragment.binding.chatListView)
        model.messages.clear()
        model.messages.addAll(kept)
        model.sendMessage(
            message, AskAction.RESEND, fragment.chatListener, index - removedBefore,
            canSend2 = ChatScenes.isAdvancedModel(message, fragment.binding.gpt4ToggleView.toggle), canSend3 = false,
        )
    }
}

/** The session's state takes the page's agent. */
class AgentStateUpdater(private val agent: AgentInfo) : (ChatSessionUiState) -> ChatSessionUiState {
    override fun invoke(state: ChatSessionUiState) = state.copy(agent = agent)
}

/** A picture of an image question was uploaded: the question carries its address and goes out. */
class ImageUploadedCallback(private val message: ChatListMessage, private val block: (ChatListMessage, Boolean) -> Unit) : Observer<String> {
    override fun onChanged(value: String) {
        message.attachmentUri = value
        block(message, true)
    }
}

/** A picture of another question was uploaded: the same, with the address as its attachment id too. */
class AttachmentUploadedCallback(private val message: ChatListMessage, private val block: (ChatListMessage, Boolean) -> Unit) : Observer<String> {
    override fun onChanged(value: String) {
        message.attachmentUri = value
        message.attachmentId = value
        block(message, true)
    }
}

/** A question the scan (or crop) recognised, asked as the page's own send. */
class SendOcrTask(
    private val fragment: ChatListFragment,
    private val isQuestion: Boolean,
    private val text: String?,
    private val useAdvanced: Boolean,
    private val attachment: Attachment?,
    private val hasImage: Boolean,
    private val newChat: Boolean,
    private val preClassifyScene: String,
    private val classifyType: Int,
    private val sourceType: Int,
    private val questionIndex: Int,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isQuestion) {
            fragment.chatViewModel.sendOcrQuestion(text.orEmpty(), useAdvanced, 0L, "ocr")
            return
        }
        fragment.sendMessage(
            text.orEmpty(), useAdvanced = useAdvanced, attachment = attachment, newChat = newChat, preClassifyScene = preClassifyScene,
            classifyType = classifyType, sourceType = sourceType, questionIndex = questionIndex,
        )
    }
}

/** An AP question handed to the chat: it is asked. */
class ApQuestionTask(private val fragment: ChatListFragment, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val param = fragment.homeViewModel.apQuestionParam ?: return
        val question = param.apExerciseResult?.questions?.getOrNull(param.currentQuestionIndex)?.question ?: return
        fragment.sendMessage(question, useAdvanced = fragment.binding.gpt4ToggleView.toggle, newChat = true)
    }
}

// -- Uploads of picked files --

/** Uploads the picked file (a PDF) to the chat, the row at its index showing the progress. */
class UploadFileTask(
    private val uri: Uri,
    private val result: MutableLiveData<Any?>,
    private val model: ChatSessionViewModel,
    private val onProgress: (Float) -> Unit,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val upload = com.draratec.torralin.home.ask.main.SmartPDFViewModel().uploadPdf(0, uri)
        onProgress(100f)
        result.sendValue(upload.first)
    }
}

class UploadErrorHandler(private val model: ChatSessionViewModel, private val result: MutableLiveData<Any?>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        result.sendValue(error)
        model.updateSendState(ChatSendState.IDLE)
    }
}

/** A stopped upload ends the page's wait. */
class UploadCompletionHandler(private val result: MutableLiveData<Any?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause is kotlinx.coroutines.CancellationException) result.sendValue(cause)
    }
}

/** The upload ended: a failure marks the row at [index] failed; the send can go on. */
class UploadResultObserver(private val fragment: ChatListFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.chatViewModel.updateSendState(ChatSendState.IDLE)
        if (value is Throwable) ChatListView.updateMessage(fragment.binding.chatListView, index, state = 4)
        else ChatListView.updateMessage(fragment.binding.chatListView, index, state = 0, isDone = true)
    }
}

/** A voice answer with links: the links' pages give their titles. */
class VoiceBannerTask(private val message: ChatListMessage, private val fragment: ChatListFragment, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        message.banner?.forEach { banner -> if (banner.title.isNullOrEmpty()) banner.title = banner.linkText ?: banner.link }
    }
}

// -- The page's greeting and history --

class StreamStartCallback(private val fragment: ChatListFragment) : () -> Unit {
    override fun invoke() = fragment.hideShareTitle()
}

/** The greeting was typed out: the page is loaded, pending questions go out, the drawer learns the agent is ready. */
class StreamEndCallback(private val fragment: ChatListFragment, private val greetingShown: Boolean, private val promptShown: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.hasLoaded = true
        ChatGuideConfig.greetingShown = true
        fragment.handlePendingQuestion()
        fragment.notifyParentAgent()
    }
}

/** The agent as the server has it now (its newest chat); the page's agent follows. */
class AgentRefreshTask(private val fragment: ChatListFragment, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fresh = ChatRepository.fetchAgents().data.chats.firstOrNull { it.id == fragment.agent.id } ?: return
        fragment.chatViewModel.agent = fresh
    }
}

/** A loaded conversation shows in the emptied list. */
class HistoryLoadedObserver(private val fragment: ChatListFragment, private val kind: Int) : (List<ChatListMessage>) -> Unit {
    override fun invoke(list: List<ChatListMessage>) {
        fragment.chatViewModel.messages.clear()
        fragment.chatViewModel.addMessages(list)
        fragment.appendMessages(list)
        fragment.chatViewModel.conversationLoaded.sendValue(true)
    }
}

/** A new chat's history (its greeting) shows. */
class NewChatHistoryObserver(private val fragment: ChatListFragment, private val kind: Int) : (List<ChatListMessage>) -> Unit {
    override fun invoke(list: List<ChatListMessage>) {
        fragment.chatViewModel.messages.clear()
        fragment.chatViewModel.addMessages(list)
        fragment.loadMessages(list)
    }
}

/** The page's history (after sign-in or a reset) shows again. */
class HistoryRestoreObserver(private val fragment: ChatListFragment, private val kind: Int) : (List<ChatListMessage>) -> Unit {
    override fun invoke(list: List<ChatListMessage>) {
        fragment.chatViewModel.messages.clear()
        fragment.chatViewModel.addMessages(list)
        fragment.loadMessages(list)
    }
}

class FocusInputRunnable(private val fragment: ChatListFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.binding.inputView.edit.requestFocus()
    }
}

/** The page is ready: its history shows (the first time, or when forced). */
class ChatReadyCallback(private val fragment: ChatListFragment, private val force: Boolean) : () -> Unit {
    override fun invoke() {
        if (force || !fragment.hasLoaded) fragment.showNewChatOptions(false)
    }
}

/** The user's info and the server's config, refreshed when the page comes back. */
class ResumeUserInfoTask(private val fragment: ChatListFragment, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (UserManager.isLoggedIn()) runCatching { UserManager.fetchUserInfo() }
    }
}

class ResumeConfigTask(private val kind: Int, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ConfigManager.refreshConfig() }
    }
}

/** The system's download service, for the page's files. */
class DownloadServiceInitializer : () -> android.app.DownloadManager? {
    override fun invoke() = appcontext.AppContextHolder.getApp().getSystemService(android.app.DownloadManager::class.java)
}

/** The event reporter of the page's list. */
class ChatEventHelperInitializer : () -> DeepEventHandler {
    override fun invoke() = DeepEventHandler(2)
}

// -- Events of the chat's pages --

class SwitchAgentEventHandler(private val fragment: ChatListFragment) : (ChatEvents.SwitchAgent) -> Unit {
    override fun invoke(event: ChatEvents.SwitchAgent) {
        if (event.agent.id != fragment.agent.id) fragment.setAgent(event.agent)
    }
}

class NewChatEventHandler(private val fragment: ChatListFragment) : (ChatEvents.NewChat) -> Unit {
    override fun invoke(event: ChatEvents.NewChat) {
        if (event.agentId == fragment.agent.id) fragment.startNewChat()
    }
}

class RegenerateEventHandler(private val fragment: ChatListFragment) : (ChatEvents.Regenerate) -> Unit {
    override fun invoke(event: ChatEvents.Regenerate) = fragment.onRegenerate(event.message)
}

// -- The list's clicks --

class EventReportHandler : (H5ReportEntity) -> Unit {
    override fun invoke(event: H5ReportEntity) {
        DeepEventHandler(2).invoke(event)
    }
}

class PreImageClickHandler(private val fragment: ChatListFragment) : (Int, List<String>) -> Unit {
    override fun invoke(index: Int, pictures: List<String>) = fragment.requireActivity().showImagePreview(index, pictures)
}

class RegenerateClickHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        event.message?.let { fragment.onRegenerate(it) }
    }
}

/** A tapped option of a message is asked as the next question. */
class MessageBodyClickHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val text = event.option?.text ?: return
        fragment.sendMessage(text, useAdvanced = fragment.binding.gpt4ToggleView.toggle)
    }
}

/** A concept of a deep-dive answer is asked about. */
class DeepLearningConceptHandler(private val fragment: ChatListFragment) : (String, ChatListMessage?) -> Unit {
    override fun invoke(concept: String, message: ChatListMessage?) {
        fragment.sendMessage(concept, useAdvanced = fragment.binding.gpt4ToggleView.toggle, parentMsgId = message?.msgId ?: 0L)
    }
}

/** The failed mark of a question: it is sent again (the model's own row: the page's copy holds its text encoded). */
class ErrorIconClickHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val message = fragment.chatViewModel.messages.getOrNull(event.index) ?: return
        fragment.onResend(message, event.index, event.message?.state ?: message.state)
    }
}

/** The list's top reached: the session's older messages show above. */
class ScrollReachTopHandler(private val fragment: ChatListFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.chatViewModel
        if (!model.canLoadMore || model.isLoadingHistory) return
        model.isLoadingHistory = true
        model.launchInScope {
            val older = runCatching { model.loadHistory(false) }.getOrDefault(emptyList())
            model.messages.addAll(0, older)
            fragment.prependMessages(older)
            model.isLoadingHistory = false
        }
    }
}

class ScholarshipClickHandler(private val fragment: ChatListFragment) : (Int, ChatListMessage, ScholarshipAdvisor) -> Unit {
    override fun invoke(index: Int, message: ChatListMessage, scholarship: ScholarshipAdvisor) {
        scholarship.url?.takeIf { it.isNotEmpty() }?.let { AppActions.openUrl(fragment.requireContext(), it) }
    }
}

/** A liked answer counts toward the review prompt. */
class LikeClickHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        ReviewPrompt.likeCount = ReviewPrompt.likeCount + 1
        ReviewPrompt.checkShow()
    }
}

/** A long-pressed message is quoted in the input. */
class LongTapHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        event.message?.let { fragment.binding.inputView.quoteMessage = it }
    }
}

class CopyClickHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val text = event.message?.content ?: return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        showToast(fragment.getString(StringsR.string.common_copy_success))
    }
}

/** A rendered message's cards are counted (their show events). */
class RenderFinishHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) = handleMessageStats(event.message, fragment)
}

class SelectChangeHandler(private val fragment: ChatListFragment, private val kind: Int) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        fragment.shareMessageBottomView.isEnabled = !event.messages.isNullOrEmpty()
    }
}

/** The list's selection mode: the page's share mode follows. */
class SelectModeHandler(private val fragment: ChatListFragment) : (Boolean, ChatListMessage?) -> Unit {
    override fun invoke(selecting: Boolean, message: ChatListMessage?) {
        fragment.chatViewModel.shareMode.value = selecting
    }
}

/** The selected messages' picture: shared as an image. */
class ShareImageExportHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val data = event.imageData?.substringAfter("base64,") ?: return
        val file = java.io.File(fragment.requireContext().cacheDir, "share_${System.currentTimeMillis()}.png")
        file.writeBytes(android.util.Base64.decode(data, android.util.Base64.DEFAULT))
        val uri = UriUtils.file2Uri(file)
        fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
    }
}

/** The study card's grade or subject option: the subject picker opens for that card. */
class GradeSubjectOptionHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        LRouter.build("/quavaro/Subject").withInt("index", event.index).navigation(fragment.requireContext())
    }
}

class ShareNextClickHandler(private val fragment: ChatListFragment) : (View) -> Unit {
    override fun invoke(v: View) = fragment.binding.chatListView.evaluateJsWhenReady("window.exportShareImage();", null)
}

class ShareCloseClickHandler(private val fragment: ChatListFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) = fragment.hideShareTitle()
}

class SelectAllHandler(private val fragment: ChatListFragment) : (View) -> Unit {
    override fun invoke(v: View) = fragment.binding.chatListView.evaluateJsWhenReady("window.selectAll();", null)
}

/** A deep-dive answer's button: the deep-dive page opens over the chat. */
class DeepLearningBtnHandler(private val fragment: ChatListFragment) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        fragment.advanceLearningDialog.show(fragment.childFragmentManager, "AdvanceLearningDialog")
    }
}

/** The input's camera: the crop camera opens; its result comes back to [ChatListFragment.cropLauncher]. */
class CameraHandler(private val fragment: ChatListFragment) : () -> Unit {
    override fun invoke() {
        LRouter.build("/quavaro/StudyGroupCamera").withBoolean("onlyCrop", true).withBoolean("hideSuperAI", false)
            .withActivityLaunch(fragment.cropLauncher).navigation(fragment.requireContext())
    }
}

/** The input's picture: the system's photo picker. */
class PictureHandler(private val fragment: ChatListFragment) : () -> Unit {
    override fun invoke() {
        fragment.pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}

class Gpt4ToggleHandler(private val fragment: ChatListFragment) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) = fragment.homeViewModel.superAiToggle.postValue(on)
}

/** The deep-dive dialog's confirm: its page opens. */
class AdvanceLearningConfirmHandler : () -> Unit {
    override fun invoke() {
        LRouter.build("/quavaro/AdvanceLearning").navigation(appcontext.AppContextHolder.get())
    }
}

class PromptCloseHandler(private val fragment: ChatListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.chatViewModel.permanentPromptsFlow.value = emptyList()
    }
}

class LinkClickHandler : (String) -> Unit {
    override fun invoke(url: String) = AppActions.openUrl(appcontext.AppContextHolder.get(), url)
}

/** An agent's card in the chat: the drawer page shows that agent's chat, as when it is picked in the drawer. */
class AgentCardClickHandler : (AgentInfo) -> Unit {
    override fun invoke(agent: AgentInfo) = com.draratec.torralin.common.eventbus.EventBus.post(ChatEvent.SelectAgent(agent))
}

// -- Observers of the page's models --

/** The crop's recognised question is asked. */
class CropImageObserver(private val fragment: ChatListFragment) : (PhotoOcrResult) -> Unit {
    override fun invoke(result: PhotoOcrResult) = fragment.handleOcrResult(result, true)
}

/** The crop's math answer failed: its message shows. */
class CropErrorObserver(private val fragment: ChatListFragment) : (Triple<Int, String, Boolean>) -> Unit {
    override fun invoke(error: Triple<Int, String, Boolean>) = showToast(error.second)
}

/** A PDF's processing: the row of its upload shows the progress. */
class PdfErrorObserver(private val fragment: ChatListFragment) : (Boolean) -> Unit {
    override fun invoke(uploading: Boolean) {
        if (!uploading) fragment.chatViewModel.updateSendState(ChatSendState.IDLE)
    }
}

class ConfigChangedObserver(private val fragment: ChatListFragment) : (Any?) -> Unit {
    override fun invoke(config: Any?) = fragment.updateGpt4ToggleVisibility()
}

class AccountChangedObserver(private val fragment: ChatListFragment) : (QuotaResponse) -> Unit {
    override fun invoke(quota: QuotaResponse) = fragment.updateGpt4ToggleVisibility()
}

class LoginChangedObserver(private val fragment: ChatListFragment) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) = fragment.updateGpt4ToggleVisibility()
}

/** A conversation was loaded: the page's pending questions may go out. */
class ConversationLoadedObserver(private val fragment: ChatListFragment) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            fragment.hasLoaded = true
            fragment.handlePendingQuestion()
        }
    }
}

/** The session's prompts show over the input when the agent offers prompts. */
class PromptsObserver(private val fragment: ChatListFragment) : (List<Any?>) -> Unit {
    override fun invoke(prompts: List<Any?>) {
        fragment.binding.promptRv.visibility = if (prompts.isEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * A send failed: the advanced model's limits go to the drawer page (its GPT-5 offer), a request error is told; the other
 * limits are the server's answers the app's network layer already shows.
 */
class ErrorMessageObserver(private val fragment: ChatListFragment) : (ChatSendError) -> Unit {
    override fun invoke(error: ChatSendError) {
        when (error) {
            ChatSendError.ERROR_GPT4_LIMIT, ChatSendError.ERROR_GPT4_NO_VIP, ChatSendError.ERROR_SUPERAI_LIMIT,
            ChatSendError.ERROR_VIP_SUPER_AI_LIMIT -> com.draratec.torralin.common.eventbus.EventBus.post(ChatEvent.LimitReached)
            ChatSendError.REQUEST_ERROR -> showToast(fragment.getString(StringsR.string.net_work_error))
            else -> Unit
        }
    }
}

class UserInfoObserver(private val fragment: ChatListFragment) : (Any?) -> Unit {
    override fun invoke(user: Any?) = fragment.updateGpt4ToggleVisibility()
}

/** A picture the scan pre-handled goes to the crop. */
class OcrResultObserver(private val fragment: ChatListFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        LRouter.build("/quavaro/Crop").withActivityLaunch(fragment.cropLauncher).navigation(fragment.requireContext())
    }
}

/** The Super AI toggle of the home screen: the page's toggle follows. */
class Gpt4ToggleObserver(private val fragment: ChatListFragment) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        if (fragment.view != null) fragment.binding.gpt4ToggleView.toggle = on
    }
}

// -- Results of the screens the page opens --

private fun ocrResultOf(data: Intent?): PhotoOcrResult? = data?.let {
    if (Build.VERSION.SDK_INT >= 33) IntentCompat.getParcelableExtra(it, "extra_ocr_result", PhotoOcrResult::class.java)
    else it.getParcelableExtra<Parcelable>("extra_ocr_result") as? PhotoOcrResult
}

/** A picked photo: it is attached to the input. */
class PhotoResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data ?: return
        fragment.binding.inputView.selectImageUrl = uri.toString()
    }
}

class PickMediaCallback(private val fragment: ChatListFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result != null) fragment.binding.inputView.selectImageUrl = result.toString()
    }
}

/** The crop's picture: attached to the input (its address). */
class CropResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val ocr = ocrResultOf(result.data) ?: return
        fragment.binding.inputView.selectImageUrl = ocr.accessUrl.orEmpty()
    }
}

/** A full scan's result: its question is asked. */
class OcrResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = fragment.handleOcrResult(ocrResultOf(result.data), false)
}

/** A picked PDF or document: it is uploaded into the chat. */
class PdfResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data ?: return
        fragment.uploadFile(uri, fragment.chatViewModel.messages.size)
    }
}

class DocumentResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data ?: return
        fragment.uploadFile(uri, fragment.chatViewModel.messages.size)
    }
}

/** Back from the flash cards: the chat's list shows the latest state. */
class FlashcardResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) fragment.chatViewModel.reloadSuggestions(false)
    }
}

/** The microphone granted: the voice chat starts. */
class PermissionResultCallback(private val fragment: ChatListFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) fragment.onVoiceClick()
    }
}

/** The voice chat opens for the page's agent. */
class VoiceStartTask(private val fragment: ChatListFragment, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LRouter.build("/quavaro/Voice").withString("scene", fragment.agent.type).navigation(fragment.requireContext())
    }
}

// -- Navigation and the page's local stores --

/** The login page opened: nothing more to do (as the Ask page's). */
class LoginNavCallback : NavCallback

/** The sign-up page (the onboarding test's): nothing to do once it opened. */
class SignUpNavCallback : NavCallback {
    override fun onLost(navigator: Navigator) {
        LRouter.build("/quavaro/Login").navigation(appcontext.AppContextHolder.get())
    }
}

/** The conversation each agent's page shows (by agent key) and the answers it cached. */
object MessageCache {
    val conversationIds = HashMap<String, Long>()
    private val answers = HashMap<String, ChatListMessage>()

    fun put(key: String, message: ChatListMessage, replace: Boolean) {
        if (replace || key !in answers) answers[key] = message
    }
}

/** Whether the page's greeting and its prompts were shown (once per install). */
object ChatGuideConfig {
    private val store get() = kv.KvStore.of("chat_guide")
    var greetingShown: Boolean
        get() = store.getBoolean("greeting", false)
        set(value) = store.put("greeting", value)
    var promptShown: Boolean
        get() = store.getBoolean("prompt", false)
        set(value) = store.put("prompt", value)
}
