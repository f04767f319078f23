/*
 * Hosts one agent's chat screen: a web-based chat list (H5View), the input bar, and the share,
 * quota and advanced-model widgets. It drives sending, streaming and history loading through
 * ChatSessionViewModel. A send starts in sendMessage, which checks login, busy state, usage access
 * and network, then asks the web view for its message count and hands off to a callback. Replies
 * come back through chatListener, whose callbacks mostly post UI work with runOnUi and update the
 * web list in place, while chatViewModel.messages is kept alongside what the web list shows. The
 * agent arrives through arguments or setAgent and must be read by initView before anything touches
 * `agent`. Conversation switches, new chats, login changes and share mode all end in clearChat
 * plus a history load or greeting list; work queued by other screens is picked up by
 * handlePendingQuestion once hasLoaded is set.
 */
package com.draratec.torralin.home.ask2

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import ocr.OcrMode as AskScene
import app.chat.util.AskChatUtils as SceneRules
import ocr.PhotoOcrResult as ScanResult
import chatobservers.CandidateQuestionsObserver
import chatobservers.PdfResultObserver
import chatobservers.PdfStatusObserver
import chatobservers.SendStateObserver
import com.aleyn.router.LRouter
import com.aleyn.router.core.getRouterGson
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.AuthManager as AccountManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.UserStateListener
import com.draratec.torralin.common.auth.AuthManager.QuotaType
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.config.PromoPluginType as AbTestKey
import com.draratec.torralin.common.config.ConfigManager as RemoteConfig
import com.draratec.torralin.common.databinding.ViewUsageUpgradeBinding
import com.draratec.torralin.common.eventbus.FlowBus
import com.draratec.torralin.common.kts.CameraResultCallback
import com.draratec.torralin.common.kts.applyInputStyle
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.observeOnce
import ext.orZero
import com.draratec.torralin.common.kts.runOnUi
import com.draratec.torralin.common.kts.toBase64
import com.draratec.torralin.common.kts.toJsonString
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.common.network.ShareModeObserver
import com.draratec.torralin.common.network.interceptor.DislikeClickHandler
import agent.AgentInfo as Agent
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.common.network.model.Attachment
import app.model.AttachmentType
import com.draratec.torralin.common.network.model.ErrorCodes
import com.draratec.torralin.common.network.model.FlashCardExerciseData
import constants.InSiteMessageType
import com.draratec.torralin.common.network.model.ReplyResult
import com.draratec.torralin.common.network.model.StreamEventType
import app.actions.AppUtils.expandAttachments as toDisplayMessages
import com.draratec.torralin.common.repository.DeepLearningVideoHandler
import com.draratec.torralin.common.repository.StudyExercisesOptionHandler
import appcontext.AppContextHolder as AppContextProvider
import com.draratec.torralin.common.stat.AskStat
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.stat.StatParams as LoginStat
import com.draratec.torralin.common.stat.MessageMenuType as MessageMenuAction
import com.draratec.torralin.common.stat.OcrStat
import com.draratec.torralin.common.stat.PermissionType as PermissionStat
import com.draratec.torralin.common.utils.ReviewPrompt as AppReviewHelper
import com.draratec.torralin.common.utils.DeveloperConfig as DeveloperHelper
import com.draratec.torralin.common.utils.pay.PayHelper as BillingManager
import com.draratec.torralin.common.views.dialog.DialogCancelHandler
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.common.views.usage.UsageTaskView
import com.draratec.torralin.flashcards.edit.ChatEventObserver
import com.draratec.torralin.flashcards.edit.ConversationPairObserver
import com.draratec.torralin.flashcards.edit.ConversationUpdateObserver
import com.draratec.torralin.flashcards.edit.ShareConversationObserver
import com.draratec.torralin.gamification.reward.CounselorObserver
import com.draratec.torralin.gamification.reward.FragmentParametersProvider
import com.draratec.torralin.gamification.reward.LearningMessagesObserver
import com.draratec.torralin.gamification.reward.MaxSelectObserver
import com.draratec.torralin.gamification.reward.QuotaObserver
import com.draratec.torralin.gamification.reward.views.AskGuideCallback
import com.draratec.torralin.gamification.reward.views.DeepLearningSimilarHandler
import com.draratec.torralin.gamification.reward.views.ScholarshipTouchHandler
import com.draratec.torralin.home.ask.main.getBottomInset
import com.draratec.torralin.home.ask.main.setKeyboardVisible
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.PromptClickHandler
import com.draratec.torralin.home.account.feedback.inbox.InboxViewModel
import com.draratec.torralin.home.account.pack.PackPurchaseHelper
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningDialog
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel
import com.draratec.torralin.home.ask.main.ChatEvents
import com.draratec.torralin.home.ask.main.ChatListener
import com.draratec.torralin.home.ask.main.ChatMessageHelper
import com.draratec.torralin.home.ask.main.ChatScenes
import com.draratec.torralin.home.ask.main.ReplyFormatter
import com.draratec.torralin.home.ask.main.AskAction as SendAction
import com.draratec.torralin.home.ask.main.SmartPDFViewModel
import com.draratec.torralin.home.ask.main.FakeStreamHelper as StreamJobHolder
import com.draratec.torralin.home.ask.main.StreamRenderTask
import com.draratec.torralin.home.ask.main.dialog.ResendDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIRunOutDialog
import com.draratec.torralin.home.ask.main.view.PromptBar
import com.draratec.torralin.home.ask.main.view.ShareMessageBottomView
import com.draratec.torralin.home.ask.main.view.setOnToggleChanged
import com.draratec.torralin.home.ask2.history.fragment.ChatHistoryFragmentV2
import com.draratec.torralin.home.databinding.FragmentChatListBinding
import com.draratec.torralin.home.orc.OcrViewModel
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.isOnboardingTestEnabled
import com.draratec.torralin.manager.InviteManager as UsageLimitManager
import com.draratec.torralin.strings.R as StringsR
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5View
import com.caldazo.base.JsonCodec as JsonUtils
import com.caldazo.chatview.ZeroIntCallback as IntJsCallback
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.chatview.entity.DeepDive
import extraobservers.ExtraTypeObserver
import guide.GuideManager
import inputview.AddClickListener
import inputview.CameraClickListener
import inputview.CloseImageClickListener
import inputview.CloseQuoteClickListener
import inputview.EditAttachListener
import inputview.EditFocusListener
import inputview.EditTextWatcher
import inputview.InputEventHandler
import inputview.InputTypeClickListener
import inputview.PhotoClickListener
import inputview.SendClickListener
import inputview.SendLottieListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import links.BannerLinkHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import study.GradeSubjectDoneHandler
import timber.log.Timber
import timeutil.DayTime
import uicallbacks.CancelAction
import uicallbacks.MessageUpdateAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Open class; onResume and showNewChatOptions skip most of their work when the instance is a
 * ChatHistoryFragmentV2, and setShareMode and adjustBottomPadding can be overridden.
 */
open class ChatListFragment : BaseBindingFragment<FragmentChatListBinding>() {
    /**
     * Set once loadMessages has appended the initial list on its non-stream path;
     * handlePendingQuestion does nothing until it is true, so OCR results, AP questions and
     * in-site messages queued earlier wait for that first load.
     */
    var hasLoaded = false
    /**
     * lateinit: initView reads it from arguments and setAgent replaces it. Any access before
     * either has run throws.
     */
    lateinit var agent: Agent
    /**
     * Guards initChatView so the web view is set up once per agent unless forced; setAgent resets
     * it to false so the new agent is set up again.
     */
    var chatViewLoaded = false
    /**
     * Created in initView from the host activity, then dismissed and dropped in onDestroyView.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Read by updateAttachVisibility; while it is true the attach area stays hidden.
     */
    var isLoading = false
    /**
     * Once true, initChatView skips setConfig on later calls, even forced ones; only setAgent sets
     * it back to false.
     */
    var isChatConfigSent = false

    /**
     * Resolved through Koin with parameters bound to this fragment; its messages list mirrors the
     * entries shown in chatListView, and its sendState backs chatState.
     */
    val chatViewModel: ChatSessionViewModel by viewModel(parameters = FragmentParametersProvider(this, 1))
    /**
     * Activity-scoped, so values such as shareConversationId, dialogEvent, apQuestionParam and
     * superAiToggle can be set by other screens and read here.
     */
    val homeViewModel: HomeViewModel by activityViewModels()
    val advanceLearningViewModel: AdvanceLearningViewModel by viewModels()
    val smartPdfViewModel: SmartPDFViewModel by viewModels()
    val ocrViewModel: OcrViewModel by viewModels()
    val cropViewModel: CropViewModel by viewModels()
    val downloadService by lazy(DownloadServiceInitializer())
    val advanceLearningDialog by lazy { AdvanceLearningDialog() }
    /**
     * Singleton Coil image loader for this context, resolved on first access; requireContext means
     * that first access must happen while the fragment is attached.
     */
    val chatSender by lazy { coil3.SingletonImageLoader.get(requireContext()) }
    val chatEventHelper by lazy(ChatEventHelperInitializer())
    /**
     * Holds the job that renders a greeting as a stream. loadMessages replaces its job, and
     * stopResponse flushes whatever it still holds into the chat view.
     */
    val streamJobHolder = StreamJobHolder()

    /**
     * Registered with UserManager in initListener and removed in onDestroyView. Both callbacks
     * reset the root and current conversation ids to 0, empty the local messages and clear the web
     * list.
     */
    private val userStateListener = object : UserStateListener {
        override fun onLoginSuccess() {
            val model = chatViewModel
            model.setRootConversationId(0L)
            model.conversationId = 0L
            model.messages.clear()
            clearChat()
            // With the ids just set to 0, updateConversation takes its non-switch path. If the
            // stored questionId is also 0, it only hides the share title and returns false.
            // Otherwise it stores question 0 and reloads history.
            updateConversation(Pair(0L, 0L), false)
            homeViewModel.showDefaultMessage = false
            // Stops any reply still running for the previous account without keeping its job.
            chatViewModel.stopResponse(chatListener, false)
            // Drops every cached conversation id per agent, so setAgent falls back to the agent's
            // own id, or to 0, after a user change.
            MessageCache.conversationIds.clear()
        }

        override fun onLogout() {
            val model = chatViewModel
            model.setRootConversationId(0L)
            model.conversationId = 0L
            model.messages.clear()
            clearChat()
            // Logout does not call updateConversation. It goes through showNewChatOptions(false),
            // which reloads history unless this is a ChatHistoryFragmentV2.
            showNewChatOptions(false)
            MessageCache.conversationIds.clear()
        }
    }

    /**
     * The launchers are property initializers, so they register during construction, before the
     * fragment is created, as the Activity Result API requires. Each result callback receives this
     * fragment.
     */
    val photoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoResultCallback(this)
    )
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CameraResultCallback(this)
    )
    val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), PickMediaCallback(this)
    )
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CropResultCallback(this)
    )
    val ocrLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), OcrResultCallback(this)
    )
    val pdfLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PdfResultCallback(this)
    )
    val flashcardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), FlashcardResultCallback(this)
    )
    val documentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DocumentResultCallback(this)
    )
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), PermissionResultCallback(this)
    )

    /**
     * Receives send and stream callbacks from chatViewModel. Its four fields hold state for a
     * single reply: onComplete resets isFirstChunk and finished, onStreamComplete clears
     * streamMessage and currentReply, and onCancel sets finished so late chunks are ignored.
     */
    val chatListener = object : ChatListener {
        // The last reply message seen by onReply or onStreamEvent; cleared by onComplete and
        // onStreamComplete.
        var currentReply: ChatListMessage? = null
        // While true, onReply and onStreamEvent return at once. It is set by onCancel or by a
        // final onReply and cleared in onComplete.
        var finished = false
        // The message that RESPONSE_DELTA writes into. Deltas are dropped while it is null, and
        // onStreamComplete does nothing without it.
        var streamMessage: ChatListMessage? = null
        // True until the first chunk of a reply arrives. That first chunk triggers
        // FirstChunkAction and, if it has text, the review-prompt counter, once per reply.
        var isFirstChunk = true

        override fun onProgress(index: Int) {
            runOnUi(ProgressAction(this@ChatListFragment, index))
        }

        override fun onComplete(
            sendMessage: ChatListMessage?,
            quoteMessage: ChatListMessage?,
            responseMessageEntity: ChatListMessage,
            code: Int?
        ) {
            currentReply = null
            isFirstChunk = true
            finished = false
            // Any code other than 4, null included, appends the sent message (expanded), the quote
            // and the response to the web list. Code 4 instead blanks the last message with state
            // 0 and appends nothing.
            if (code == null || code != 4) {
                val list = ArrayList<ChatListMessage>()
                if (sendMessage != null) {
                    // toDisplayMessages can turn one sent message into several list entries, so
                    // the appended list may hold more than three items.
                    list.addAll(toDisplayMessages(sendMessage))
                }
                if (quoteMessage != null) {
                    list.add(quoteMessage)
                }
                list.add(responseMessageEntity)
                appendMessages(list)
                // Counts answers for the review prompt; checkShow decides from the updated count.
                AppReviewHelper.answerCount = AppReviewHelper.answerCount + 1
                AppReviewHelper.checkShow()
                // Clears the tip that handleOcrResult queues for experience results.
                chatViewModel.pendingTipMessage = null
                return
            }
            binding.chatListView.updateLastMessage(content = "", state = 0)
        }

        override fun onStreamEvent(
            type: String,
            thinking: String?,
            content: String?,
            responseMessage: ChatListMessage,
            index: Int
        ) {
            // Chunks that arrive after a cancel or after a final reply are dropped.
            if (finished) return
            currentReply = responseMessage
            if (isFirstChunk) {
                runOnUi(FirstChunkAction(this@ChatListFragment))
                isFirstChunk = false
                val text = responseMessage.content
                // Only a first chunk that already carries text counts as an answer for the review
                // prompt.
                if (!text.isNullOrEmpty()) {
                    AppReviewHelper.answerCount = AppReviewHelper.answerCount + 1
                    AppReviewHelper.checkShow()
                }
            }
            if (type == StreamEventType.THINK_START.value) {
                // At thinking start the reply gets a deep dive with the localized thinking label
                // and its type is set to 28; the view is not updated on this event.
                responseMessage.deepDive = DeepDive(StringUtils.getString(StringsR.string.deep_dive_thinking), true)
                responseMessage.type = 28
                return
            }
            if (type == StreamEventType.THINK_DELTA.value) {
                // While thinking, the thinking text, not the answer, is written into content, so
                // the view shows the reasoning until the response starts.
                responseMessage.content = thinking
                runOnUi(ThinkingUpdateAction(this@ChatListFragment, responseMessage))
                return
            }
            if (type == StreamEventType.RESPONSE_START.value) {
                runOnUi(ResponseStartAction(responseMessage, index, this@ChatListFragment, this))
                return
            }
            if (type == StreamEventType.RESPONSE_DELTA.value) {
                // Each delta replaces streamMessage.content with the given content rather than
                // appending to it.
                val message = streamMessage
                if (message != null) {
                    message.content = content
                    runOnUi(MessageUpdateAction(1, this@ChatListFragment, message))
                }
            }
        }

        override fun onReply(
            result: ReplyResult?,
            sendMessageEntity: ChatListMessage,
            replyMessage: ChatListMessage,
            isFinished: Boolean,
            code: Int
        ) {
            if (finished) return
            currentReply = replyMessage
            if (isFirstChunk) {
                runOnUi(FirstChunkAction(this@ChatListFragment))
                isFirstChunk = false
                val text = replyMessage.content
                if (!text.isNullOrEmpty()) {
                    AppReviewHelper.answerCount = AppReviewHelper.answerCount + 1
                    AppReviewHelper.checkShow()
                }
            }
            // A reply counts as finished only when the server says so and it has a real message
            // id. A final chunk with msgId 0 is still shown through ReplyUpdateAction. Once
            // finished is true, later onReply calls return at the top.
            finished = isFinished && replyMessage.msgId != 0L
            // A Kotlin Ref holder is passed to both actions, so they read whatever follow-up this
            // method sets, or null.
            val followUp = Ref.ObjectRef<Any?>()
            // Follow-ups need both a finished reply and a non-null result; otherwise the ref keeps
            // null.
            if (finished && result != null) {
                // Math and geometry answers get follow-up options
                if ((sendMessageEntity.scene == AskScene.MATH3.value ||
                            sendMessageEntity.scene == AskScene.MATH2.value ||
                            sendMessageEntity.scene == AskScene.GEOMETRY.value) &&
                    replyMessage.msgId > 0L && replyMessage.type != 25
                ) {
                    // The first flag is the inverse of result.isFollowUp and the second says
                    // whether the scene is geometry. Replies of type 25 or with msgId 0 get no
                    // follow-up.
                    followUp.element = ChatScenes.createMathFollowUp(
                        !result.isFollowUp,
                        sendMessageEntity.scene == AskScene.GEOMETRY.value
                    )
                }
            }
            // Both the partial path and the final path receive the normalized message.
            ReplyFormatter.normalize(replyMessage)
            if (!finished) {
                runOnUi(ReplyUpdateAction(this@ChatListFragment, replyMessage, code, followUp))
                return
            }
            // Stamps the reply id onto the last sent message.
            chatViewModel.lastSendMessage?.msgId = replyMessage.msgId
            runOnUi(ReplyFinishAction(this@ChatListFragment, replyMessage, code, followUp))
            // Only codes 0 and 200 cache the reply under the agent key. General agents also save
            // it as the last reply, copied with the scene of the sent message.
            if (code == 0 || code == 200) {
                MessageCache.put(agent.key, replyMessage, true)
                if (agent.isGeneral()) {
                    chatViewModel.saveLastReply(replyMessage.copy(scene = sendMessageEntity.scene))
                }
            }
            // Every finished reply is reported, whatever the code.
            AskStat.reportAnswer(replyMessage.classifyId, replyMessage.msgId)
            val lastSend = chatViewModel.lastSendMessage
            // Sends that came from a prompt also report the id pair. The type is "1" when the sent
            // message has no previous message id and "2" otherwise.
            if (lastSend != null && lastSend.isPromptMessage()) {
                AskStat.reportPromptAnswer(
                    replyMessage.msgId.toString(),
                    sendMessageEntity.preMsgId.toString(),
                    if (sendMessageEntity.preMsgId == 0L) "1" else "2",
                    sendMessageEntity.isAIPrompt
                )
            }
        }

        override fun onCandidateMessage(responseMessageEntity: ChatListMessage) {
            // The candidate is shown in the web list only; it is not added to
            // chatViewModel.messages here.
            appendMessages(listOf(responseMessageEntity))
            val lastSend = chatViewModel.lastSendMessage
            if (lastSend != null && lastSend.isPromptMessage()) {
                val msgId = responseMessageEntity.msgId.toString()
                // orZero turns a missing last send or preMsgId into 0, which gives msg_id2 "0" and
                // type "1". The class is "1" for prompts that are not AI prompts and "2" for AI
                // prompts.
                val msgId2 = chatViewModel.lastSendMessage?.preMsgId.orZero().toString()
                val isAiPrompt = chatViewModel.lastSendMessage?.isAIPrompt ?: false
                val type = if (chatViewModel.lastSendMessage?.preMsgId.orZero() == 0L) "1" else "2"
                EventTracker.track(
                    "candidate_question_click",
                    mapOf(
                        "msg_id" to msgId,
                        "msg_id2" to msgId2,
                        "class" to if (!isAiPrompt) "1" else "2",
                        "type" to type
                    )
                )
            }
        }

        override fun onUpdateMessage(index: Int, state: Int, content: String, isEnd: Boolean?) {
            // Updates with a negative index or empty content are ignored.
            if (index >= 0 && content.isNotEmpty()) {
                runOnUi(MessageStateAction(this@ChatListFragment, index, state, isEnd, this))
            }
        }

        override fun onCancel() {
            // Set before the UI action is posted, so chunks already queued are dropped; onComplete
            // resets it later.
            finished = true
            runOnUi(CancelAction(1, this@ChatListFragment, this))
        }

        override fun onStreamComplete(
            result: ReplyResult?,
            code: Int,
            sendMessageEntity: ChatListMessage,
            replyMessage: ChatListMessage
        ) {
            // Needs both a result and the stream message from response start. If either is
            // missing, nothing is cached, reported or cleared.
            if (result == null) return
            val message = streamMessage ?: return
            runOnUi(StreamFinishAction(this@ChatListFragment, message, result))
            if (code == 0 || code == 200) {
                // The cached entry is the stream message, while saveLastReply still uses
                // replyMessage with the scene of the sent message.
                MessageCache.put(agent.key, message, true)
                if (agent.isGeneral()) {
                    chatViewModel.saveLastReply(replyMessage.copy(scene = sendMessageEntity.scene))
                }
            }
            AskStat.reportAnswer(replyMessage.classifyId, replyMessage.msgId)
            val lastSend = chatViewModel.lastSendMessage
            if (lastSend != null && lastSend.isPromptMessage()) {
                AskStat.reportPromptAnswer(
                    replyMessage.msgId.toString(),
                    sendMessageEntity.preMsgId.toString(),
                    if (sendMessageEntity.preMsgId == 0L) "1" else "2",
                    sendMessageEntity.isAIPrompt
                )
            }
            // Cleared last, so the next reply starts without a stale stream target.
            streamMessage = null
            currentReply = null
        }
    }

    /**
     * Reads the LiveData's current value synchronously. It can be null before any state is posted,
     * and a null value passes every "!= SENDING" check.
     */
    val chatState: SendState?
        get() = chatViewModel.sendState.value

    val shareMessageBottomView: ShareMessageBottomView
        get() = binding.shareMessageBottomView

    /**
     * Opens sign-up when the onboarding test is enabled in remote config, and login otherwise,
     * passing source through. A user who is already logged in has their data refreshed and the
     * route still opens.
     */
    private fun jumpLoginPage(source: String) {
        val bundle = bundleOf()
        if (UserManager.isLogin()) {
            UserManager.refreshUser()
        }
        val onboardingTestEnable = RemoteConfig.isOnboardingTestEnabled()
        Timber.d("jumpLoginPage source: $source onboardingTestEnable: $onboardingTestEnable")
        if (onboardingTestEnable) {
            LRouter.build("/SignUp")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .withString("source", source)
                .navigation(ActivityUtils.getTopActivity(), SignUpNavCallback())
        } else {
            LRouter.build("/quavaro/Login").flatBundle(bundle).withString("source", source)
                .navigation(ActivityUtils.getTopActivity(), LoginNavCallback())
        }
    }

    /**
     * Entry point for sends that come from the user. The checks run in order: a logged-out user is
     * sent to login, a busy view model ends the call, denied usage access resets to IDLE, and no
     * network shows a toast. Only when all checks pass are failed messages trimmed and the web
     * view asked for its message count. SendAfterSizeCallback then receives that count with every
     * argument and continues the send.
     */
    fun sendMessage(
        text: String,
        checkBusy: Boolean = true,
        ignoreSceneFrom: Boolean = false,
        msgType: Int? = null,
        scene: String? = null,
        sceneId: Long? = null,
        action: SendAction? = null,
        useAdvanced: Boolean,
        attachment: Attachment? = null,
        index: Int? = null,
        skipAnimation: Boolean = false,
        newChat: Boolean = false,
        preClassifyScene: String = "",
        classifyType: Int = 0,
        parentMsgId: Long = 0L,
        relatedId: Long? = null,
        isAiPrompt: Boolean = false,
        sourceType: Int = 0,
        questionIndex: Int = 0
    ) {
        if (!UserManager.isLogin()) {
            // Typing the developer password while logged out turns on developer mode
            var password = "*#*#DEV_MODE_PLACEHOLDER*#*#"
            try {
                val date = Date(System.currentTimeMillis())
                // The accepted text is the fixed prefix followed by day of month and hour in
                // "ddHH", so it changes every hour. For example, at 14:20 on the 5th the suffix is
                // "0514". If formatting throws, only the bare prefix matches.
                password = "*#*#DEV_MODE_PLACEHOLDER*#*#" + SimpleDateFormat("ddHH", Locale.getDefault()).format(date)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (text == password) {
                DeveloperHelper.isOpenDeveloperMode = true
                toast("The developer mode is enabled successfully, please restart App")
            }
            // A logged-out user is always sent to login, even after turning developer mode on.
            jumpLoginPage(LoginStat.Source.ASK.value)
        } else if (!chatViewModel.isBusy(checkBusy)) {
            // The whole attachment is serialized with the router's Gson and Base64-encoded into
            // attachmentExtra; its id, type and url are also copied into their own fields.
            val message = ChatListMessage(
                content = text,
                isMine = true,
                attachmentId = attachment?.id,
                attachmentType = attachment?.type,
                attachmentUri = attachment?.url,
                attachmentExtra = if (attachment != null) getRouterGson().toJson(attachment).toBase64() else null
            )
            message.msgType = msgType
            message.isAIPrompt = isAiPrompt
            // Scene order: sceneFrom fills scene, sceneId and source unless ignoreSceneFrom is
            // set. An explicit scene then overrides the scene, and the sceneId only when one is
            // given. A non-general agent's defaultScene is the last fallback, so general agents
            // may send with a null scene.
            if (!ignoreSceneFrom) {
                message.scene = chatViewModel.sceneFrom.xScene
                message.sceneId = chatViewModel.sceneFrom.xSceneId
                message.source = chatViewModel.sceneFrom.xSource
            }
            if (scene != null) {
                message.scene = scene
                if (sceneId != null) {
                    message.sceneId = sceneId
                }
            }
            if (message.scene == null && !agent.isGeneral()) {
                message.scene = agent.defaultScene
            }
            val activity = requireActivity()
            // Orders are verified before the access check, which decides whether the send may go
            // ahead. Its last argument says whether sceneFrom carries a scene id.
            BillingManager.verifyUserOrders()
            if (!UsageLimitManager.checkAccessAndShowDialog(
                    activity,
                    message.scene,
                    ChatScenes.isAdvancedModel(message, useAdvanced),
                    chatViewModel.sceneFrom.xSceneId != null
                )
            ) {
                chatViewModel.updateSendState(SendState.IDLE)
                return
            }
            if (NetworkUtils.isConnected()) {
                // A reply that is still sending is stopped, and marked stopped in the view, before
                // the new send starts.
                if (chatState == SendState.SENDING) {
                    stopResponse()
                }
                if (chatViewModel.isVoiceInput) {
                    // Voice sends are reported with their text before going out; isVoiceInput is
                    // reset in initView.
                    AskStat.reportAsk(text, "9", null)
                }
                // newChat resets the conversation, the web list and the local list before the
                // trim, so the trim then runs on an empty list.
                if (newChat) {
                    chatViewModel.startNewConversation()
                    clearChat()
                    chatViewModel.messages.clear()
                }
                // The second part of the returned pair is the list to keep; the local list is
                // replaced with it so chatViewModel.messages matches the view.
                val pair = ChatMessageHelper.trimFailedMessages(chatViewModel.messages, binding.chatListView)
                chatViewModel.messages.clear()
                chatViewModel.messages.addAll(pair.second)
                val chatListView: H5View = binding.chatListView
                val onSize = SendAfterSizeCallback(
                    this, message, action, index, ignoreSceneFrom, useAdvanced, skipAnimation,
                    preClassifyScene, classifyType, parentMsgId, relatedId, sourceType, questionIndex, checkBusy
                )
                // The send continues asynchronously once the web view answers
                // window.getMessageSize(); nothing after this line runs for a send that got this
                // far.
                chatListView.runJs("window.getMessageSize();", IntJsCallback(onSize))
                return
            }
            // Offline: a toast, and when an existing message is being resent, its entry at index
            // is set to state 2.
            showToast(getString(StringsR.string.net_work_error), 0)
            if (index != null) {
                binding.chatListView.updateMessage(index, state = 2)
            }
        }
    }

    /**
     * showStop marks the last message with state 3 and finished. keepJob goes to the view model
     * and also becomes the PDF polling flag, while the PDF analysis job is always cancelled. Any
     * greeting still streaming is flushed into the view.
     */
    fun stopResponse(showStop: Boolean = true, keepJob: Boolean = false) {
        if (showStop) {
            binding.chatListView.updateLastMessage(state = 3, finished = true)
        }
        binding.chatListView.stopTyping()
        chatViewModel.stopResponse(chatListener, keepJob)
        val pdfModel = smartPdfViewModel
        pdfModel.polling = keepJob
        pdfModel.analysisJob?.cancel()
        pdfModel.analysisJob = null
        streamJobHolder.flushPending(binding.chatListView)
    }

    /**
     * Applies a reply to the last web entry only when the local list ends with a message that is
     * not the user's and whose type is not 2; otherwise it only logs. Messages with an openImMsgId
     * are updated through coroutine tasks instead of direct view calls.
     */
    fun updateLastMessage(
        message: ChatListMessage,
        finished: Boolean,
        errorCode: Int? = null,
        suggestions: List<Any?>? = null,
        extras: ArrayList<Any?>? = null
    ) {
        val messages = chatViewModel.messages
        if (messages.isNotEmpty() && !messages.last().isMine && messages.last().type != 2) {
            val noImMsgId = message.openImMsgId.isNullOrEmpty()
            // Error codes, per ErrorCodes.isError with null treated as 0, take this branch only
            // for message types 0 and 12. Other types fall through and show the message as it is.
            if (ErrorCodes.isError(errorCode.orZero()) && (message.type == 0 || message.type == 12)) {
                if (noImMsgId) {
                    // Text choice: 1016 shows the rate-limit string, 1041 the community-norms
                    // string, and any other code the empty-error string. Only 1040 sets
                    // upgradeTip, so errorCode 1040 shows the empty-error text plus the upgrade
                    // tip.
                    val content = if (errorCode == null || errorCode != 1016) {
                        if (errorCode == null || errorCode != 1041) {
                            StringUtils.getString(StringsR.string.ask_gpt_empty_error)
                        } else {
                            StringUtils.getString(StringsR.string.ask_gpt_comminity_norms)
                        }
                    } else {
                        getString(StringsR.string.ask_gpt_rate_limit)
                    }
                    binding.chatListView.updateLastMessage(
                        content = content,
                        state = 4,
                        finished = false,
                        msgId = message.msgId,
                        upgradeTip = errorCode != null && errorCode == 1040,
                        deepDive = message.deepDive
                    )
                } else {
                    launchSafely(UpdateErrorMessageTask(this, message, errorCode, null))
                }
                // Both error paths end the send here, whichever one updated the message.
                chatViewModel.updateSendState(SendState.IDLE)
                return
            }
            // A normal update copies the message's state, type, scholarships, questionnaire and
            // deep dive; upgradeTip is always false here.
            if (noImMsgId) {
                binding.chatListView.updateLastMessage(
                    content = message.content,
                    state = message.state,
                    finished = finished,
                    msgId = message.msgId,
                    upgradeTip = false,
                    suggestions = suggestions,
                    extras = extras,
                    type = message.type,
                    scholarships = message.scholarships,
                    questionnaire = message.questionnaire,
                    deepDive = message.deepDive
                )
                return
            }
            launchSafely(UpdateImMessageTask(this, message, finished, suggestions, extras, null))
            return
        }
        Timber.tag("H5View").e("updateLastMessage error $message")
    }

    /**
     * Regenerates the reply for message.question. It needs a logged-in user, a send state other
     * than SENDING and IDLE, a non-empty question, PDF access for PDF scenes, and usage access. A
     * failed state check shows the "not complete" toast; the other failed checks return without a
     * toast.
     */
    fun onRegenerate(message: ChatListMessage) {
        if (!UserManager.isLogin()) {
            jumpLoginPage(LoginStat.Source.ASK.value)
            return
        }
        if (chatState != SendState.SENDING && chatState != SendState.IDLE) {
            val question = message.question
            if (!question.isNullOrEmpty()) {
                if (message.scene == AskScene.PDF.value) {
                    if (!AccountManager.checkPdfAccess(requireActivity())) {
                        return
                    }
                }
                // A "voice2" message is regenerated in the general scene.
                if (message.scene == "voice2") {
                    message.scene = AskScene.GENERAL.value
                }
                val activity = requireActivity()
                BillingManager.verifyUserOrders()
                if (UsageLimitManager.checkAccessAndShowDialog(
                        activity,
                        message.scene,
                        ChatScenes.isAdvancedModel(message, binding.gpt4ToggleView.toggle),
                        chatViewModel.sceneFrom.xSceneId != null
                    )
                ) {
                    // The PDF scene becomes null for the regenerated send; other scenes are kept.
                    message.scene = if (message.scene != AskScene.PDF.value) message.scene else null
                    message.sceneId = message.sceneId
                    // The copy given to runAfterImageCheck holds the question as a JSON string,
                    // while RegenerateAction keeps the original message.
                    runAfterImageCheck(
                        message.copy(question = message.question.toJsonString()),
                        RegenerateAction(this, message)
                    )
                    // The menu click is tracked as soon as runAfterImageCheck has been called,
                    // whether or not an image upload later succeeds.
                    val params = LinkedHashMap<String, String>()
                    params["class"] = MessageMenuAction.REGENERATE.value
                    params["msg_id"] = message.msgId.toString()
                    EventTracker.track("message_menu_click", params)
                }
            }
            return
        }
        showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
    }

    /**
     * Resends a message. State 4, which the error path of updateLastMessage sets, resends straight
     * through the view model at a shifted index. Any other state opens ResendDialog and leaves the
     * rest to ResendAction.
     */
    fun onResend(message: ChatListMessage, index: Int, state: Int) {
        if (!UserManager.isLogin()) {
            jumpLoginPage(LoginStat.Source.ASK.value)
            return
        }
        if (chatState == SendState.SENDING) {
            showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
            return
        }
        val activity = requireActivity()
        BillingManager.verifyUserOrders()
        // Image attachments count as advanced for the access check, and once access is granted
        // they also switch the advanced toggle on.
        if (!UsageLimitManager.checkAccessAndShowDialog(
                activity,
                message.scene,
                ChatScenes.isAdvancedModel(message, binding.gpt4ToggleView.toggle) ||
                        message.attachmentType == "image",
                chatViewModel.sceneFrom.xSceneId != null
            )
        ) {
            return
        }
        if (message.attachmentType == "image") {
            setGpt4Toggle(true)
        }
        if (state == 4) {
            // Counted on the list as it was before the trim. For example, index 6 with two earlier
            // entries of type 1 or 2 is sent with index 4.
            val removedBefore = chatViewModel.messages.take(index).count { it.type == 1 || it.type == 2 }
            val pair = ChatMessageHelper.trimFailedMessages(chatViewModel.messages, binding.chatListView)
            chatViewModel.messages.clear()
            chatViewModel.messages.addAll(pair.second)
            val model = chatViewModel
            // Content is emptied, state stays 4, and the question is serialized to JSON.
            val resent = message.copy(content = "", state = 4, question = JsonUtils.toJson(message.question))
            val advanced = ChatScenes.isAdvancedModel(message, binding.gpt4ToggleView.toggle)
            // The index is shifted by the failed messages before it, which were just removed.
            model.sendMessage(resent, SendAction.REGENERATE, chatListener, index - removedBefore, advanced, false, canSend3 = false)
            return
        }
        val dialog = ResendDialog()
        dialog.message = message
        dialog.actionListener = ResendAction(message, this, index)
        dialog.show(childFragmentManager, dialog.getLogTag())
    }

    /**
     * The guide is requested on every call. The run-out dialog shows once for each time the flag
     * is set, because the flag is cleared right after.
     */
    fun checkSuperAiRunOut() {
        GuideManager.showGuide("AskFragment", AskGuideCallback(this, 1))
        if (!chatViewModel.superAiRunOut) {
            return
        }
        SuperAIRunOutDialog().let { it.show(childFragmentManager, it.getLogTag()) }
        chatViewModel.superAiRunOut = false
    }

    /**
     * Tells the owning ChatFragment that this agent is ready, whether it is the direct parent or
     * sits above a ChatPagerFragment. This only happens when that fragment's selected chat has
     * this agent's id.
     */
    fun notifyParentAgent() {
        val parent = parentFragment
        if (parent is ChatPagerFragment) {
            val chatFragment = parent.parentFragment as? ChatFragment
            if (chatFragment != null && chatFragment.chatViewModel.selectedChat?.id == agent.id) {
                chatFragment.onAgentReady(agent)
                return
            }
        } else if (parent is ChatFragment) {
            if (parent.chatViewModel.selectedChat?.id == agent.id) {
                parent.onAgentReady(agent)
            }
        }
    }

    /**
     * With a sceneId, only the extra type and scene id are recorded and the chat is left as it is.
     * Without one, a new conversation starts with a greeting for the five known types. An unknown
     * type adds no greeting but still sets extraType.
     */
    fun applyExtraType(type: String, sceneId: Long?) {
        if (sceneId != null) {
            chatViewModel.extraType = ChatSessionViewModel.toExtraType(type)
            chatViewModel.extraSceneId = sceneId
            return
        }
        chatViewModel.startNewConversation()
        clearChat()
        chatViewModel.reloadSuggestions(true)
        hideShareTitle()
        val list = ArrayList<ChatListMessage>()
        when (type) {
            "scholarshipAdvisor" -> list.add(
                ChatListMessage(
                    content = StringUtils.getString(StringsR.string.ask_scholarship_advisor_prompt),
                    isGreeting = true,
                    prompts = ChatScenes.defaultPrompts()
                )
            )

            "writeEssay" -> list.add(
                ChatListMessage(
                    content = StringUtils.getString(StringsR.string.ask_writing_prompt),
                    isGreeting = true,
                    prompts = ChatScenes.defaultPrompts()
                )
            )

            "grammarCheck" -> list.add(
                ChatListMessage(
                    content = StringUtils.getString(StringsR.string.ask_grammar_check_prompt),
                    isGreeting = true,
                    prompts = ChatScenes.defaultPrompts()
                )
            )

            "translate" -> list.add(
                ChatListMessage(
                    content = StringUtils.getString(StringsR.string.ask_translate_prompt),
                    isGreeting = true,
                    prompts = ChatScenes.defaultPrompts()
                )
            )

            "counselorAI" -> list.add(
                ChatListMessage(
                    content = StringUtils.getString(StringsR.string.ask_ai_counselor_prompt),
                    isGreeting = true,
                    prompts = ChatScenes.defaultPrompts()
                )
            )
        }
        // The greeting goes into both the local list and, through loadMessages, the view, where it
        // may stream if this is the agent's first load.
        chatViewModel.addMessages(list)
        loadMessages(list)
        chatViewModel.extraType = ChatSessionViewModel.toExtraType(type)
    }

    /**
     * Does nothing unless a shared conversation id is set. Otherwise it clears that id, stops
     * replies, resets ids and messages, and forces initChatView so the web view is set up again.
     */
    fun clearShareMessage() {
        if (homeViewModel.shareConversationId.value == null) return
        homeViewModel.shareConversationId.value = null
        chatViewModel.stopResponse(chatListener, false)
        val model = chatViewModel
        model.setRootConversationId(0L)
        model.conversationId = 0L
        model.messages.clear()
        if (binding.shareMessageTitleView.isVisible) {
            binding.chatListView.exitSelectMode()
        }
        initChatView(true)
    }

    /**
     * The agent is written into arguments first because initView reads it back from there. This
     * also lets the agent survive recreation.
     */
    // The property of the same name already has this JVM setter.
    @JvmName("showAgent")
    fun setAgent(agent: Agent) {
        // If arguments are null, only the field below is set.
        arguments?.putParcelable("agent", agent)
        this.agent = agent
        val model = chatViewModel
        model.updateState(AgentStateUpdater(agent))
        model.agent = agent
        val cachedId = MessageCache.conversationIds[agent.key]
        // Conversation id order: a cached id for the agent key first, then 0 when the agent always
        // starts a new chat, then the agent's own conversationId.
        model.setRootConversationId(cachedId ?: if (agent.featureConfig.alwaysNewChat) 0L else agent.conversationId)
        model.conversationId = model.rootConversationId
        // Both change flags are set, so the view model treats the next load as a new agent and a
        // new conversation.
        model.agentChanged = true
        model.conversationChanged = true
        // Both flags are cleared so the initChatView(false) below sends the config again for this
        // agent.
        chatViewLoaded = false
        isChatConfigSent = false
        initView()
        initChatView(false)
    }

    fun hideShareTitle() {
        if (binding.shareMessageTitleView.isVisible) {
            binding.chatListView.exitSelectMode()
        }
    }

    /**
     * Switches the shown conversation from a (conversationId, questionId) pair and returns whether
     * a reload happened. With switchConversation, an unset root takes the id as the root;
     * otherwise the id becomes the current conversation. Without it, a new questionId loads that
     * question. The same questionId with the same conversationId does nothing and returns false.
     */
    fun updateConversation(pair: Pair<Long, Long>, switchConversation: Boolean): Boolean {
        val conversationId = pair.first
        val questionId = pair.second
        Timber.tag("updateConversion").d("conversionId =$conversationId questionId=$questionId")
        val model = chatViewModel
        if (switchConversation) {
            if (model.rootConversationId == 0L) {
                model.setRootConversationId(conversationId)
            } else {
                model.conversationId = conversationId
                model.questionId = questionId
            }
            model.conversationChanged = true
        } else if (questionId != model.questionId) {
            model.questionId = questionId
            model.conversationId = conversationId
            model.conversationChanged = true
        } else {
            if (conversationId == model.conversationId) {
                hideShareTitle()
                return false
            }
            // A conversationId equal to the root is stored as 0. For example, with root 42 and
            // current 7, the pair (42, q) with an unchanged q stores conversationId 0.
            model.conversationId = if (conversationId == model.rootConversationId) 0L else conversationId
            model.questionId = questionId
            model.conversationChanged = true
        }
        // Everything below runs for every switch that goes ahead: flags and the last send are
        // cleared, the chat is cleared and history is loaded.
        homeViewModel.conversationSwitched = false
        chatViewModel.lastSendMessage = null
        clearChat()
        // loadHistory may return null, in which case nothing is loaded and the chat stays empty.
        val history = chatViewModel.loadHistory()
        if (history != null) {
            val observer = HistoryLoadedObserver(this, 0)
            history.observe(this) { observer.invoke(it) }
        }
        // Posted to the input's queue, so it runs after the current work on the UI thread.
        binding.inputView.edit.post(FocusInputRunnable(this, 0))
        chatViewModel.isLoadingHistory = false
        hideShareTitle()
        return true
    }

    /**
     * Visible only when the state is neither SENDING nor IDLE, nothing is loading, the input is
     * not in call mode and the share bar is hidden. setShareMode calls this after it toggles the
     * share bar.
     */
    fun updateAttachVisibility() {
        val state = chatState
        binding.attachLc.isVisible = state != SendState.SENDING && state != SendState.IDLE && !isLoading &&
                !binding.inputView.isCallMode() && !binding.shareMessageBottomView.isVisible
    }

    /**
     * postValue reaches observers of homeViewModel later, including Gpt4ToggleObserver in this
     * fragment.
     */
    fun setGpt4Toggle(enabled: Boolean) {
        binding.gpt4ToggleView.toggle = enabled
        homeViewModel.superAiToggle.postValue(enabled)
    }

    /**
     * Hidden whenever remote config hides Super AI, and shown otherwise.
     */
    fun updateGpt4ToggleVisibility() {
        if (!RemoteConfig.isSuperAiHidden(RemoteConfig.getConfig())) {
            binding.gpt4ToggleView.visible()
            return
        }
        binding.gpt4ToggleView.gone()
    }

    /**
     * Share mode shows the title and bottom bar and hides the quota bar. Attach visibility is
     * recomputed because it depends on the bottom bar.
     */
    open fun setShareMode(share: Boolean) {
        binding.shareMessageTitleView.isVisible = share
        binding.quotaCl.isVisible = !share
        binding.shareMessageBottomView.isVisible = share
        updateAttachVisibility()
    }

    /**
     * Uploads a file for the message at index. The last message is set to state 1 and the send
     * state to SENDING, and the upload runs in the view model's scope with its job kept as
     * uploadJob. Success and error both land in result, which UploadResultObserver watches for the
     * view's lifetime.
     */
    fun uploadFile(uri: Uri, index: Int) {
        if (chatState == SendState.SENDING) {
            showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
            return
        }
        binding.chatListView.updateLastMessage(state = 1)
        val model = chatViewModel
        // Progress arrives as a float and is truncated to an int, so 42.9 becomes 42.
        val progressListener: (Float) -> Unit = { progress ->
            binding.chatListView.updateUploadProgress(index, progress.toInt())
        }
        val result = MutableLiveData<Any?>()
        model.updateSendState(SendState.SENDING)
        val job = model.launchSafely(
            onError = UploadErrorHandler(model, result),
            block = UploadFileTask(uri, result, model, progressListener, null)
        )
        model.uploadJob = job
        // invokeOnCompletion fires on normal completion, failure and cancellation alike.
        job.invokeOnCompletion(UploadCompletionHandler(result))
        val observer = UploadResultObserver(this, index)
        result.observe(viewLifecycleOwner) { observer.invoke(it) }
    }

    /**
     * Adds one type-4 guide message for a logged-in user of a general agent, only while
     * showDefaultMessage is set and no reply is sending. The flag is then cleared so the message
     * is added once.
     */
    fun appendGuideMessage() {
        if (chatState != SendState.SENDING && homeViewModel.showDefaultMessage) {
            if (UserManager.isLogin() && agent.isGeneral()) {
                val message = ChatListMessage(type = 4)
                chatViewModel.messages.add(message)
                appendMessages(listOf(message))
                homeViewModel.showDefaultMessage = false
            }
        }
    }

    /**
     * Shows suggested next questions under a reply, for general agents only. A non-empty supplied
     * list is used as it is. Otherwise each candidate is copied with preMsgId and relatedMsgId set
     * to the reply's msgId before it is stored and shown.
     */
    fun loadCandidateQuestions(message: ChatListMessage, list: ArrayList<ChatListMessage>?) {
        if (!agent.isGeneral()) return
        if (!list.isNullOrEmpty()) {
            chatViewModel.addMessages(list)
            appendMessages(list)
            return
        }
        val model = chatViewModel
        val candidateEnabled = RemoteConfig.isCandidateEnabled(RemoteConfig.getConfig())
        // With the candidate feature off, follow-ups are built from the message. With it on, the
        // view model's candidates are used only when they belong to this msgId, and never for
        // similar, PDF, math deep dive or flashcard-creating messages. An empty set for this reply
        // falls back to the defaults; candidates for another msgId give none.
        val candidates: List<ChatListMessage> = if (!candidateEnabled) {
            ArrayList<ChatListMessage>().apply { addAll(ChatMessageHelper.buildFollowUps(message)) }
        } else if (message.scene != AskScene.SIMILAR2.value &&
            message.scene != AskScene.PDF.value &&
            message.scene != AskScene.MATH_DEEP_DIVE.value &&
            !message.isCreateFlashCard
        ) {
            val pair = model.candidateQuestions.value
            if (pair != null && pair.first == message.msgId) {
                var collection: Collection<ChatListMessage> = pair.second
                if (collection.isEmpty()) {
                    collection = ChatMessageHelper.defaultCandidates(message.msgId)
                }
                collection as List<ChatListMessage>
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        if (candidates.isNotEmpty()) {
            val copies = ArrayList<ChatListMessage>()
            for (candidate in candidates) {
                copies.add(candidate.copy(preMsgId = message.msgId, relatedMsgId = message.msgId))
            }
            // Tracking is wrapped in runCatching, so a failure while building the event cannot
            // stop the candidates from being shown.
            runCatching {
                val msgId = candidates.first().msgId.toString()
                val msgId2 = chatViewModel.lastSendMessage?.msgId.orZero().toString()
                val isAiPrompt = candidates.first().isAIPrompt
                val type = if (chatViewModel.lastSendMessage?.msgId.orZero() == 0L) "1" else "2"
                EventTracker.track(
                    "candidate_question_show",
                    mapOf(
                        "msg_id" to msgId,
                        "msg_id2" to msgId2,
                        "class" to if (!isAiPrompt) "1" else "2",
                        "type" to type
                    )
                )
            }
            chatViewModel.addMessages(copies)
            appendMessages(copies)
        }
    }

    /**
     * Appends to the web list only; callers add to chatViewModel.messages themselves when needed.
     */
    fun appendMessages(messages: List<ChatListMessage>) {
        val chatListView = binding.chatListView
        // Messages whose whole content is the end-of-text marker are dropped, and the rest are
        // passed to the view as copies.
        val copies = messages.filter { it.content != "<|endoftext|>" }.map { message ->
            val copy = message.copy()
            if (message.scene == "voice2") {
                val banner = copy.banner
                if (!banner.isNullOrEmpty()) {
                    // The banner task runs in the view model's scope on the copy, not on the
                    // caller's message.
                    chatViewModel.launchSafely(block = VoiceBannerTask(copy, this, null))
                }
            }
            copy
        }
        // A null position with true appends to the end; prependMessages passes position 0 with
        // false.
        chatListView.addMessages(copies, null, true)
    }

    /**
     * Shows an initial message list. On an agent's first load, with nothing else queued, the list
     * is rendered as a stream through StreamRenderTask. Otherwise it is appended at once and the
     * follow-up steps run.
     */
    fun loadMessages(list: List<ChatListMessage>) {
        val key = "${agent.key}_stream"
        // Kept per agent key; it stays true until that agent's greeting has been streamed once.
        val firstStream = SPUtils.getInstance("").getBoolean(key, true)
        val shareId = homeViewModel.shareConversationId.value
        // Streaming also requires that no shared conversation id above 0, no AP question and no
        // pending OCR result are waiting.
        if ((shareId ?: 0L) <= 0L && homeViewModel.apQuestionParam == null &&
            homeViewModel.dialogEvent.value == null && firstStream
        ) {
            // The first greeting of an agent is rendered as a stream
            SPUtils.getInstance("").put(key, false)
            // Both guide flags are read now and passed to the end callback.
            val greetingShown = ChatGuideConfig.greetingShown
            val promptShown = ChatGuideConfig.promptShown
            val owner = viewLifecycleOwner
            val chatListView = binding.chatListView
            val onStart = StreamStartCallback(this)
            val onEnd = StreamEndCallback(this, greetingShown, promptShown)
            val holder = streamJobHolder
            // The holder is emptied and any earlier stream job is cancelled, so an older stream
            // cannot keep writing into the view.
            holder.remainingMsg.clear()
            holder.pendingMessage = null
            holder.streamJob?.cancel()
            holder.streamJob = null
            holder.streamJob = owner.launchSafely(StreamRenderTask(onStart, holder, list, onEnd, chatListView, null))
            // This path returns without setting hasLoaded or running the pending-work steps below.
            return
        }
        // Order matters: hasLoaded must be true before handlePendingQuestion, which returns early
        // without it. clearShareMessage does nothing unless a share id is set, and
        // notifyParentAgent runs last.
        appendMessages(list)
        hasLoaded = true
        if (agent.isAutoRefresh()) {
            launchSafely(AgentRefreshTask(this, null))
        }
        handlePendingQuestion()
        clearShareMessage()
        notifyParentAgent()
    }

    override fun initData() {
        initChatView(false)
    }

    /**
     * Subscribes to the FlowBus chat events for switching agent, new chat and regenerate, scoped
     * to the receiver lifecycle owner.
     */
    override fun LifecycleOwner.initFlow() {
        val fragment = this@ChatListFragment
        FlowBus.observe(this, ChatEvents.SwitchAgent::class, SwitchAgentEventHandler(fragment))
        FlowBus.observe(this, ChatEvents.NewChat::class, NewChatEventHandler(fragment))
        FlowBus.observe(this, ChatEvents.Regenerate::class, RegenerateEventHandler(fragment))
    }

    /**
     * Connects the web list's callbacks, the input bar's click handlers and the share bars to
     * handler objects bound to this fragment. The user listener added here is removed in
     * onDestroyView.
     */
    override fun initListener() {
        UserManager.addListener(userStateListener)
        binding.chatListView.onEventReport = EventReportHandler()
        binding.chatListView.onClickBannerLink = BannerLinkHandler(1)
        binding.chatListView.onClickPreImage = PreImageClickHandler(this)
        binding.chatListView.onRegenerateClick = RegenerateClickHandler(this)
        binding.chatListView.onMessageBodyClick = MessageBodyClickHandler(this)
        binding.chatListView.onClickScholarshipTouch = ScholarshipTouchHandler(this, 1)
        binding.chatListView.onClickDeepLearningConcept = DeepLearningConceptHandler(this)
        binding.chatListView.onMessageErrorIconClick = ErrorIconClickHandler(this)
        binding.chatListView.onScrollReachTop = ScrollReachTopHandler(this)
        binding.chatListView.onClickScholarship = ScholarshipClickHandler(this)
        binding.chatListView.onLikeClick = LikeClickHandler(this)
        binding.chatListView.onLongTapMsg = LongTapHandler(this)
        binding.chatListView.onCopyMessageClick = CopyClickHandler(this)
        binding.chatListView.onDisLikeClick = DislikeClickHandler(this, 1)
        binding.chatListView.onUpdateMessageRenderFinish = RenderFinishHandler(this)
        binding.chatListView.onMessageSelectChange = SelectChangeHandler(this, 0)
        binding.chatListView.onSelectModeChange = SelectModeHandler(this)
        binding.chatListView.onShareImageExport = ShareImageExportHandler(this)
        binding.chatListView.onClickStudyExercisesOption = StudyExercisesOptionHandler(this, 1)
        binding.chatListView.onClickStudyGradeSubjectOption = GradeSubjectOptionHandler(this)
        binding.chatListView.onClickStudyGradeSubjectDone = GradeSubjectDoneHandler(this, 1)
        val inputView = binding.inputView
        val inputBinding = inputView.binding
        inputBinding.sendCl.setOnClickListener(SendClickListener(inputView))
        inputBinding.ivCloseQuote.setOnClickListener(CloseQuoteClickListener(inputView))
        inputBinding.ivCloseImage.setOnClickListener(CloseImageClickListener(inputView))
        inputBinding.bottomMenu.album = PhotoClickListener(inputView)
        inputBinding.bottomMenu.camera = CameraClickListener(inputView)
        val inputEventHandler = InputEventHandler(inputView, 0)
        // Input events are observed with the input view itself as the lifecycle owner.
        inputView.askViewModel.inputEvent.observe(inputView) { inputEventHandler.invoke(it) }
        shareMessageBottomView.nextClick = ShareNextClickHandler(this)
        binding.shareMessageTitleView.closeClick = ShareCloseClickHandler(this, 0)
        binding.shareMessageTitleView.selectAll = SelectAllHandler(this)
        binding.chatListView.onClickDeepLearningVideo = DeepLearningVideoHandler(1)
        binding.chatListView.onClickDeepLearningSimilar = DeepLearningSimilarHandler(this, 1)
        binding.chatListView.onClickDeepLearningBtn = DeepLearningBtnHandler(this)
        binding.inputView.camera = CameraHandler(this)
        binding.inputView.picture = PictureHandler(this)
        binding.chatListView.setOnClickAgentCard(AgentCardClickHandler())
    }

    /**
     * Reads the agent back from arguments, using the typed getParcelable from API 33. It then sets
     * up the input view, the advanced toggle, the loading dialog, padding, the advanced-learning
     * dialog and the Compose prompt bar. The cast to Agent throws if the arguments hold no agent.
     */
    override fun initView() {
        agent = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("agent", Agent::class.java)
            } else {
                it.getParcelable<Parcelable>("agent") as? Agent
            }
        } as Agent
        val inputView = binding.inputView
        val model = chatViewModel
        inputView.agentKey = model.agent.key
        val sdk = Build.VERSION.SDK_INT
        val inputBinding = inputView.binding
        // The edit field uses a software layer on API 26 and 27 only.
        if (sdk == 26 || sdk == 27) {
            inputBinding.edit.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        inputBinding.sendLottie.addAnimatorListener(SendLottieListener(inputView))
        inputBinding.ivAdd.setOnClickListener(AddClickListener(inputView))
        inputBinding.edit.applyInputStyle()
        inputBinding.edit.addOnAttachStateChangeListener(EditAttachListener(inputView))
        inputBinding.edit.onFocusChangeListener = EditFocusListener(this, inputView)
        inputBinding.edit.addTextChangedListener(EditTextWatcher(model, inputView))
        inputBinding.inputTypeIv.setOnClickListener(InputTypeClickListener(inputView))
        // The input view gets the view model and this fragment after its listeners are attached.
        inputView.askViewModel = model
        inputView.fragment = this
        val featureConfig = agent.featureConfig
        binding.inputView.featureConfig = featureConfig
        binding.inputView.binding.bottomMenu.featureConfig = featureConfig
        binding.gpt4ToggleView.setOnToggleChanged(Gpt4ToggleHandler(this))
        // Reset on every view setup; sendMessage reports voice sends only while it is true.
        chatViewModel.isVoiceInput = false
        // Needs the host activity, so initView must run while the fragment is attached.
        loadingDialog = LoadingDialog(requireActivity())
        adjustBottomPadding()
        advanceLearningDialog.onConfirm = AdvanceLearningConfirmHandler()
        advanceLearningDialog.onCancel = DialogCancelHandler(1)
        // remember keyed on the fragment keeps the same handler objects across recompositions. The
        // bar is enabled when either showGuidePrompts or showPrompts is set.
        binding.promptRv.setContent {
            val fragment = this@ChatListFragment
            val viewModel = fragment.chatViewModel
            val onPromptClick = remember(fragment) { PromptClickHandler(fragment, 1) }
            val onClose = remember(fragment) { PromptCloseHandler(fragment, 0) }
            val config = fragment.agent.featureConfig
            PromptBar(viewModel, onPromptClick, onClose, config.showGuidePrompts || config.showPrompts)
        }
        binding.chatListView.linkClick = LinkClickHandler()
    }

    /**
     * Attaches one handler object per LiveData, all bound to the receiver lifecycle owner so they
     * stop with it.
     */
    override fun LifecycleOwner.initViewObserver() {
        val fragment = this@ChatListFragment
        val onCropImage = CropImageObserver(fragment)
        cropViewModel.retryEvent.observe(this) { onCropImage.invoke(it) }
        val onCropError = CropErrorObserver(fragment)
        cropViewModel.mathResultEvent.observe(this) { onCropError.invoke(it) }
        val onCandidates = CandidateQuestionsObserver(fragment, 1)
        chatViewModel.candidateQuestions.observe(this) { onCandidates.invoke(it) }
        val onPdfStatus = PdfStatusObserver(fragment, 2)
        smartPdfViewModel.fileStatus.observe(this) { onPdfStatus.invoke(it) }
        val onPdfResult = PdfResultObserver(fragment, 1)
        smartPdfViewModel.pageProgress.observe(this) { onPdfResult.invoke(it) }
        val onPdfError = PdfErrorObserver(fragment)
        smartPdfViewModel.uploading.observe(this) { onPdfError.invoke(it) }
        val onSendState = SendStateObserver(fragment, 2)
        chatViewModel.sendState.observe(this) { onSendState.invoke(it) }
        val onConfigChanged = ConfigChangedObserver(fragment)
        RemoteConfig.configLiveData.observe(this) { onConfigChanged.invoke(it) }
        AccountManager.observeVipState(this, AccountChangedObserver(fragment))
        UserManager.observeLoginChanged(this, LoginChangedObserver(fragment))
        val onConversationLoaded = ConversationLoadedObserver(fragment)
        chatViewModel.conversationLoaded.observe(this) { onConversationLoaded.invoke(it) }
        val onQuota = QuotaObserver(fragment, 1)
        chatViewModel.quota.observe(this) { onQuota.invoke(it) }
        val onCounselor = CounselorObserver(fragment, 1)
        chatViewModel.counselorGreeting.observe(this) { onCounselor.invoke(it) }
        val onMaxSelect = MaxSelectObserver(fragment, 1)
        chatViewModel.maxSelectCount.observe(this) { onMaxSelect.invoke(it) }
        val onLearningMessages = LearningMessagesObserver(fragment, 1)
        advanceLearningViewModel.learningMessages.observe(this) { onLearningMessages.invoke(it) }
        val onShareMode = ShareModeObserver(fragment, 1)
        chatViewModel.shareMode.observe(this) { onShareMode.invoke(it) }
        val onPrompts = PromptsObserver(fragment)
        // prompts is a Flow, turned into LiveData here so it can share the same lifecycle binding.
        chatViewModel.prompts.asLiveData().observe(this) { onPrompts.invoke(it) }
        val onErrorMessage = ErrorMessageObserver(fragment)
        chatViewModel.errorMessage.observe(this) { onErrorMessage.invoke(it) }
        val onExtraType = ExtraTypeObserver(fragment, 1)
        chatViewModel.extraTypeEvent.observe(this) { onExtraType.invoke(it) }
        val onUserInfo = UserInfoObserver(fragment)
        UserManager.userInfo.observe(this) { onUserInfo.invoke(it) }
        val onChatEvent = ChatEventObserver(fragment, 2)
        homeViewModel.refreshEvent.observe(this) { onChatEvent.invoke(it) }
        val onConversationPair = ConversationPairObserver(fragment, 2)
        homeViewModel.conversationPair.observe(this) { onConversationPair.invoke(it) }
        val onConversationUpdate = ConversationUpdateObserver(fragment, 2)
        homeViewModel.conversationUpdate.observe(this) { onConversationUpdate.invoke(it) }
        val onShareConversation = ShareConversationObserver(fragment, 2)
        homeViewModel.shareConversationId.observe(this) { onShareConversation.invoke(it) }
        val onGpt4Enabled = Gpt4ToggleObserver(fragment)
        homeViewModel.superAiToggle.observe(this) { onGpt4Enabled.invoke(it) }
        val onOcrResult = OcrResultObserver(fragment)
        ocrViewModel.cropResultEvent.observe(this) { onOcrResult.invoke(it) }
    }

    /**
     * Starts voice input. The click is tracked first, then the method requires login and no reply
     * sending. Voice access, or the matching config item, lets VoiceStartTask run; otherwise an
     * upsell is shown and nothing starts.
     */
    fun onVoiceClick() {
        EventTracker.track("voice_click", LinkedHashMap())
        if (!UserManager.isLogin()) {
            jumpLoginPage("")
            return
        }
        if (chatState == SendState.SENDING) {
            showToast(StringUtils.getString(StringsR.string.ask_generating_not_complete), 0)
            return
        }
        val hasVoiceAccess = AccountManager.hasVoiceAccess()
        // A config item named ASK_VOICE with option id 2 lets voice start even without voice
        // access.
        val voiceTest = RemoteConfig.getConfigItems(RemoteConfig.getConfig()).firstOrNull {
            it.name == AbTestKey.ASK_VOICE.value && it.optionId == 2L
        }
        // Without access, VIP users get the pack purchase screen and others get the Super AI
        // dialog flagged for voice. The microphone permission state is then tracked: "1" when
        // granted and "2" when not.
        if (!hasVoiceAccess && voiceTest == null) {
            if (AccountManager.isVip) {
                PackPurchaseHelper.open(requireActivity())
            } else {
                val dialog = SuperAIReadyDialog()
                val bundle = Bundle()
                bundle.putBoolean("voice", true)
                dialog.arguments = bundle
                dialog.show(childFragmentManager, dialog.getLogTag())
            }
            // 0 is PackageManager.PERMISSION_GRANTED.
            val granted = ContextCompat.checkSelfPermission(
                AppContextProvider.get(), "android.permission.RECORD_AUDIO"
            ) == 0
            val params = LinkedHashMap<String, String>()
            params["class"] = PermissionStat.MIC.value
            params["state"] = if (granted) "1" else "2"
            params["user_type"] = UserInfoUtils.getCurrentUser().getReportUserType()
            EventTracker.track("system_permission", params)
            return
        }
        launchSafely(VoiceStartTask(this, null))
    }

    /**
     * Consumes the in-site message result once. A first message of type TEXT, LINK, IMAGE,
     * FEEDBACK or ACTIVITY goes to the top of both lists and is scrolled to. FLASHCARD starts a
     * flashcard conversation, and any other type does nothing. Returns true only for FLASHCARD;
     * every other path, including no result, returns false.
     */
    fun handleInSiteMessage(): Boolean {
        var handled = true
        val result = AccountManager.inSiteMessageResult
        if (result != null) {
            // Cleared before use, so a second call cannot show the same result again.
            AccountManager.inSiteMessageResult = null
            if (result.messages.isNotEmpty()) {
                val chatMessage = InboxViewModel.toChatListMessage(result.messages.first(), true)
                if (result.messages.first().type != InSiteMessageType.TEXT.type &&
                    result.messages.first().type != InSiteMessageType.LINK.type &&
                    result.messages.first().type != InSiteMessageType.IMAGE.type &&
                    result.messages.first().type != InSiteMessageType.FEEDBACK.type &&
                    result.messages.first().type != InSiteMessageType.ACTIVITY.type
                ) {
                    if (result.messages.first().type == InSiteMessageType.FLASHCARD.type) {
                        clearChat()
                        chatViewModel.reloadSuggestions(true)
                        // The root conversation comes from the message's convId, or 0 when it is
                        // absent.
                        chatViewModel.setRootConversationId(result.convId.orZero())
                        EventTracker.track("tutor_card_show", linkedMapOf("class" to "2"))
                        val inSiteMessage = result.messages.first()
                        val list = ArrayList<ChatListMessage>()
                        runCatching {
                            val extra = inSiteMessage.extra ?: ""
                            // Bad JSON yields null data; the card entry is still added, with a
                            // null name and url.
                            val data: FlashCardExerciseData? = try {
                                val type = object : TypeToken<FlashCardExerciseData>() {}.type
                                JsonUtils.gson().fromJson(extra, type)
                            } catch (e: Throwable) {
                                LogUtils.e("JsonError: $extra", e)
                                null
                            }
                            // The in-site text becomes a greeting, followed by a type-9 flashcard
                            // entry.
                            list.add(ChatListMessage(content = inSiteMessage.message, isGreeting = true))
                            list.add(
                                ChatListMessage(
                                    content = data?.name,
                                    type = 9,
                                    attachmentType = "flashcard",
                                    attachmentUri = data?.url
                                )
                            )
                        }
                        // Unlike the other types, the flashcard entries go to the end of both
                        // lists.
                        appendMessages(list)
                        chatViewModel.addMessages(list)
                    } else {
                        handled = false
                    }
                    return handled
                }
                val messages = chatViewModel.messages
                messages.add(0, chatMessage)
                Timber.tag("AskViewModel").d("insertFront currentMessageList size = ${messages.size}")
                prependMessages(listOf(chatMessage))
                // The scroll to the top runs 300 ms later, after the prepend has been sent to the
                // web list.
                binding.chatListView.postDelayed({
                    val chatListView: H5View = binding.chatListView
                    chatListView.runJs("window.scrollToTop(false);", null)
                }, 300L)
            }
        }
        return false
    }

    /**
     * Clears the quote, stops any reply without marking it stopped, and clears the web list.
     * chatViewModel.messages is untouched, so callers clear it themselves when needed.
     */
    fun clearChat() {
        binding.inputView.quoteMessage = null
        stopResponse(showStop = false)
        binding.chatListView.runJs("window.clearChat();", null)
    }

    /**
     * Calls block at once for geometry scenes, for messages without an image attachment, and for
     * image messages in an image scene while the advanced toggle is on. Other image messages are
     * uploaded first, and block runs from the upload callback once. A null message does nothing.
     */
    fun runAfterImageCheck(
        message: ChatListMessage?,
        block: (ChatListMessage, Boolean) -> Unit
    ) {
        if (message == null) {
            return
        }
        if (message.scene == AskScene.GEOMETRY.value) {
            block(message, false)
            return
        }
        if (message.attachmentType == "image") {
            if (SceneRules.isImageScene(message.scene)) {
                if (binding.gpt4ToggleView.toggle) {
                    block(message, false)
                    return
                }
                // An image scene with the toggle off uses ImageUploadedCallback; image attachments
                // in other scenes use AttachmentUploadedCallback.
                chatViewModel.uploadAttachment(message.scene ?: "", message.attachmentUri ?: "")
                    .observeOnce(this, ImageUploadedCallback(message, block))
                return
            }
            chatViewModel.uploadAttachment(message.scene ?: "", message.attachmentUri ?: "")
                .observeOnce(this, AttachmentUploadedCallback(message, block))
            return
        }
        block(message, false)
    }

    /**
     * Tracks type "2" for a shared conversation and "1" otherwise, starts a new conversation and
     * clears the chat. General agents get greeting messages; other agents reload their history.
     */
    fun startNewChat() {
        val shared = chatViewModel.isSharedConversation()
        val params = LinkedHashMap<String, String>()
        params["type"] = if (shared) "2" else "1"
        EventTracker.track("new_chat_click", params)
        chatViewModel.startNewConversation()
        chatViewModel.reloadSuggestions(true)
        clearChat()
        if (shared) {
            homeViewModel.conversationSwitched = false
            hideShareTitle()
        }
        if (agent.isGeneral()) {
            // Greetings are added to the local list one by one, then handed to loadMessages, which
            // may stream them on a first load.
            val list = chatViewModel.greetingMessages()
            for (message in list) {
                chatViewModel.addMessage(message)
            }
            loadMessages(list)
            return
        }
        // Non-general agents show their history instead of greetings.
        val history = chatViewModel.loadHistory()
        if (history != null) {
            val observer = NewChatHistoryObserver(this, 0)
            history.observe(this) { observer.invoke(it) }
        }
    }

    /**
     * Removing the listener mirrors initListener; the web view is destroyed and the loading dialog
     * dismissed and dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UserManager.listeners.remove(userStateListener)
        binding.chatListView.destroy()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Cancels selection in the web list and stores now as the last shown time, hiding the call-me
     * entry until onResume decides again.
     */
    override fun onPause() {
        super.onPause()
        binding.chatListView.runJs("window.cancelSelect(true);", null)
        val model = chatViewModel
        model.setLastShownTime(DayTime.now())
        model.showCallMe.value = false
    }

    override fun onResume() {
        super.onResume()
        val model = chatViewModel
        val lastShown = model.lastShownTime()
        val showCallMe = model.showCallMe
        // Call-me shows on the first resume with no stored time, and on the first resume of a new
        // day, when today's start is after the stored time. For example, a time stored yesterday
        // at 23:00 is before today's 00:00, so it shows. Because onPause stores the time on every
        // pause, a resume later on the same day leaves it hidden.
        if (lastShown == 0L) {
            showCallMe.value = true
            model.setLastShownTime(DayTime.now())
            Timber.tag("callMe").d("\u521d\u59cb\u5316\u663e\u793a")
        } else if (DayTime.todayStart() > model.lastShownTime()) {
            showCallMe.value = true
            model.setLastShownTime(DayTime.now())
            Timber.tag("callMe").d("\u7b2c\u4e8c\u5929\u663e\u793a")
        }
        // ChatHistoryFragmentV2 stops here and skips refresh, pending work, usage refresh, the
        // quota popup and the parallel refresh.
        if (this is ChatHistoryFragmentV2) {
            return
        }
        if (agent.isAutoRefresh()) {
            launchSafely(AgentRefreshTask(this, null))
        }
        handlePendingQuestion()
        chatViewModel.refreshUsage()
        // The quota popup logic runs only while the fragment is visible.
        if (isVisible) {
            val usageTask = UsageTaskView.Companion
            val quotaCl = binding.quotaCl
            if (UserManager.isLogin() && !AccountManager.isVip) {
                var shownToday = false
                // "Shown today" compares the YEAR and DAY_OF_YEAR of the last show time and now.
                if (usageTask.lastShowTime != 0L) {
                    val lastShowTime = usageTask.lastShowTime
                    val last = Calendar.getInstance()
                    last.timeInMillis = lastShowTime
                    val now = Calendar.getInstance()
                    now.timeInMillis = System.currentTimeMillis()
                    if (last.get(Calendar.YEAR) == now.get(Calendar.YEAR) && last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                        shownToday = true
                    }
                }
                if (shownToday) {
                    binding.quotaCl.resetState()
                } else {
                    // Show the upgrade popup at most once a day
                    val context = quotaCl.context
                    val taskView = UsageTaskView(context, null)
                    ViewUsageUpgradeBinding.inflate(LayoutInflater.from(context), taskView)
                    val window = PopupWindow(quotaCl.context)
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    window.width = -1
                    window.height = -2
                    window.contentView = taskView
                    window.isOutsideTouchable = true
                    // A transparent background; dismissing the popup resets the quota bar.
                    window.setBackgroundDrawable(ColorDrawable(0))
                    window.setOnDismissListener { quotaCl.resetState() }
                    window.showAsDropDown(quotaCl.findViewById(R.id.btn_more))
                    // The button colour and the lottie animation apply only above API 26.
                    if (Build.VERSION.SDK_INT > 26) {
                        val bannerBinding = quotaCl.binding
                        bannerBinding.btnMore.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
                        bannerBinding.addLottie.visible()
                        bannerBinding.addLottie.playAnimation()
                    }
                    // Stored on UsageTaskView's companion, so the daily limit is shared by every
                    // instance.
                    usageTask.lastShowTime = System.currentTimeMillis()
                }
            } else {
                binding.quotaCl.resetState()
            }
        }
        // The user info and config refreshes run concurrently, and awaitAll waits for both.
        launchSafely {
            awaitAll(
                async(block = ResumeUserInfoTask(this@ChatListFragment, null)),
                async(block = ResumeConfigTask(2, null))
            )
        }
    }

    /**
     * Runs once per agent unless forced. The config is sent only on the first call after setAgent,
     * but every call that gets past the guard registers an onReady callback.
     */
    fun initChatView(force: Boolean) {
        if (chatViewLoaded && !force) {
            return
        }
        chatViewLoaded = true
        val config = hashMapOf<String, Any>("type" to "chat")
        config["share"] = agent.featureConfig.share
        config["disableMenu"] = !agent.featureConfig.share
        config["maxSelectCount"] = 10
        config["heightRatio"] = -1
        config["aiTip"] = true
        config["background"] = "#1A1A1A"
        if (!isChatConfigSent) {
            binding.chatListView.setConfig(config)
        }
        val chatListView: H5View = binding.chatListView
        // ChatReadyCallback receives the force flag, and readiness is observed on
        // viewLifecycleOwner.
        chatListView.onReady(viewLifecycleOwner, ChatReadyCallback(this, force))
        isChatConfigSent = true
    }

    /**
     * Empty lists are skipped; copies go to position 0 of the web list only.
     */
    fun prependMessages(list: List<ChatListMessage>) {
        if (list.isEmpty()) {
            return
        }
        binding.chatListView.addMessages(list.map { it.copy() }, 0, false)
    }

    /**
     * Turns a scan result into a send. The branches run in order: auto-send text, mock provide
     * question, flashcard scene, recognition failure, then the normal send with text, attachment
     * and model choice. Each of these branches clears homeViewModel.dialogEvent so
     * handlePendingQuestion does not pick the result up again.
     */
    fun handleOcrResult(scanResult: ScanResult?, withImage: Boolean) {
        val result = scanResult ?: return
        // Handled first; a flashcard in-site message means the scan must not start a new
        // conversation.
        val hasInSiteMessage = handleInSiteMessage()
        val autoSend = result.sendDirectly
        val scene = result.ocrType
        var text: String? = result.content
        // Auto-send needs non-blank text. sceneFrom is reset to just the scan scene, and the text
        // goes out with the current toggle, starting a new chat unless the in-site call returned
        // true.
        if (autoSend && text != null && !text.isBlank()) {
            chatViewModel.sceneFrom.reset()
            chatViewModel.sceneFrom.xScene = scene.value
            val toggle = binding.gpt4ToggleView.toggle
            homeViewModel.dialogEvent.value = null
            launchSafely(
                SendOcrTask(this, result.mockProvideQuestion, result.content, toggle, null, false, !hasInSiteMessage, "", 0, 0, 0, null)
            )
            return
        }
        val mathResult = result.mathOrcResult
        // orZero gives 0 when there is no math result.
        val sceneId = mathResult?.id.orZero()
        val sceneFrom = chatViewModel.sceneFrom
        sceneFrom.reset()
        sceneFrom.xSource = "ocr"
        sceneFrom.xSceneId = sceneId
        sceneFrom.xScene = scene.value
        // Mock provide questions go through the view model's OCR question path, with the math
        // result id as the scene id.
        if (result.mockProvideQuestion) {
            chatViewModel.sendOcrQuestion(text ?: "", binding.gpt4ToggleView.toggle, sceneId, "ocr")
            homeViewModel.dialogEvent.value = null
            return
        }
        // Flashcard scans show the scanned content and a built flashcard reply locally instead of
        // sending. This is skipped when the view model is busy, but dialogEvent is still cleared.
        if (scene.value == AskScene.FLASHCARD.value) {
            if (!chatViewModel.isBusy(false)) {
                val message = ChatListMessage(content = result.content, isMine = true)
                val shared = chatViewModel.isSharedConversation()
                if (!hasInSiteMessage) {
                    chatViewModel.startNewConversation()
                    clearChat()
                    chatViewModel.reloadSuggestions(true)
                }
                if (shared) {
                    hideShareTitle()
                }
                chatViewModel.addMessage(message)
                appendMessages(
                    listOf(message, chatViewModel.buildFlashcardReply(sceneId = sceneId, content = text ?: ""))
                )
            }
            homeViewModel.dialogEvent.value = null
            return
        }
        val blank = (text ?: "").isBlank()
        val recognizedText = result.path
        // A failure means no text and no path. It is reported with the time elapsed since the scan
        // started.
        if (blank && recognizedText.isNullOrEmpty()) {
            OcrStat.report(
                scene.value,
                System.currentTimeMillis() - result.startTime,
                false,
                false,
                OcrStat.Reason.OCR_FAIL.value
            )
            showToast(getString(StringsR.string.main_scan_recognize_failed), 0)
            homeViewModel.dialogEvent.value = null
            return
        }
        // Experience results queue a tip, which onComplete clears after the next reply.
        if (result.experience) {
            val tip = getString(StringsR.string.super_ai_helping) + ", [" + getString(StringsR.string.ask_learn_more) +
                    "](appscheme://app/UpgradeRights?source=5)"
            chatViewModel.pendingTipMessage = ChatListMessage(content = tip, type = 14, extraData = null)
            EventTracker.track("guidance_askai_show", linkedMapOf("class" to "3"))
        }
        val hasImage = result.useVision
        // Text choice: with an image, the user's input text, or the default solve prompt when that
        // is blank; with vision, the path; otherwise the recognized content, or empty.
        if (withImage) {
            text = result.inputText
            if (text.isBlank()) {
                text = getString(StringsR.string.ask_solve_this_question)
            }
        } else if (hasImage) {
            text = recognizedText ?: ""
        } else if (text == null) {
            text = ""
        }
        // The attachment follows the same cases: OCR type with the path as id plus the content,
        // image type with the access URL as id and the path as url, or none.
        val attachment = if (withImage) {
            Attachment(id = recognizedText ?: "", type = AttachmentType.OCR.value, content = result.content)
        } else if (hasImage) {
            Attachment(id = result.accessUrl ?: "", type = AttachmentType.IMAGE.value, url = result.path)
        } else {
            null
        }
        // Without isGpt4, three cases apply. Toggle on with GPT4 quota above 0 gives true. Toggle
        // off gives true only for a VIP at subscription level 3 or 4. Toggle on with no quota
        // gives false. For example, a VIP at level 4 with the toggle off sends advanced.
        val useAdvanced = if (!result.isGpt4) {
            val level = homeViewModel.subscriptionLevel.value
            val toggle = binding.gpt4ToggleView.toggle
            !((!AccountManager.isVip || toggle || (level != 3 && level != 4)) &&
                    (!binding.gpt4ToggleView.toggle || AccountManager.getQuotaRemaining(QuotaType.GPT4) <= 0L))
        } else {
            true
        }
        // A new chat starts only when the in-site call returned false and the send does not carry
        // an image.
        val newChat = !hasInSiteMessage && !withImage
        homeViewModel.dialogEvent.value = null
        launchSafely(
            SendOcrTask(
                this, false, text, useAdvanced, attachment, result.useVision, newChat,
                result.preClassifyScene, result.classifyId, result.checkbox, result.circle, null
            )
        )
        homeViewModel.dialogEvent.value = null
        // Translate scans also mark the chat's extra type.
        if (scene.value == AskScene.TRANSLATE.value) {
            chatViewModel.extraType = AskScene.TRANSLATE.value
        }
    }

    /**
     * Always stops typing; for the history subtype nothing else happens. With options, a new
     * conversation shows one type-6 greeting with four mock choices indexed 0 to 3. Without
     * options, history is reloaded.
     */
    fun showNewChatOptions(showOptions: Boolean) {
        binding.chatListView.stopTyping()
        if (this is ChatHistoryFragmentV2) {
            return
        }
        clearChat()
        if (showOptions) {
            chatViewModel.startNewConversation()
            val model = chatViewModel
            val options = ArrayList<ChatOptions>()
            options.addAll(
                listOf(
                    ChatOptions(
                        "past_question",
                        AppContextProvider.get().getString(StringsR.string.learning_mock_past_questions),
                        index = 0,
                        type = "mock"
                    ),
                    ChatOptions(
                        "subject_concept",
                        AppContextProvider.get().getString(StringsR.string.learning_mock_subject_concepts),
                        index = 1,
                        type = "mock"
                    ),
                    ChatOptions(
                        "provide_question",
                        AppContextProvider.get().getString(StringsR.string.learning_mock_provide_questions),
                        index = 2,
                        type = "mock"
                    ),
                    ChatOptions(
                        "learn_test",
                        AppContextProvider.get().getString(StringsR.string.learning_hub_flash_cards_title),
                        index = 3,
                        type = "mock"
                    )
                )
            )
            val content = AppContextProvider.get().getString(StringsR.string.learning_mock_message_content)
            val message = ChatListMessage(content = content, type = 6, options = options, isGreeting = true)
            model.addMessage(message)
            appendMessages(listOf(message))
            return
        }
        val history = chatViewModel.loadHistory()
        if (history != null) {
            val observer = HistoryRestoreObserver(this, 0)
            history.observe(this) { observer.invoke(it) }
        }
    }

    /**
     * Only for general agents after the first load. Priority: an AP question waiting to create a
     * conversation, then a pending OCR result, then an in-site message. At most one of them is
     * handled per call.
     */
    fun handlePendingQuestion() {
        if (agent.isGeneral() && hasLoaded) {
            if (homeViewModel.apQuestionParam != null) {
                val param: ApQuestionParam? = homeViewModel.apQuestionParam
                if (param != null && param.createConversation) {
                    // The flag is cleared before launching, so a second call, for example from
                    // onResume, does not create the conversation again.
                    homeViewModel.apQuestionParam?.createConversation = false
                    launchSafely(ApQuestionTask(this, null))
                    return
                }
            }
            val ocrResult = homeViewModel.dialogEvent.value
            if (ocrResult == null) {
                handleInSiteMessage()
                return
            }
            handleOcrResult(ocrResult, false)
        }
    }

    /**
     * An inset above 200 dp counts as the keyboard being open. With 3 px per dp, an inset of 900
     * px is above 600 px, so the padding is 900 − 174 plus the status bar height, which is 0 from
     * API 28. A smaller inset is used as the padding unchanged.
     */
    open fun adjustBottomPadding() {
        val activity = requireActivity()
        val keyboardHeight = activity.getBottomInset()
        val statusBarHeight = if (Build.VERSION.SDK_INT < 28) BarUtils.getStatusBarHeight() else 0
        val application = Utils.getApp()
        if (keyboardHeight > dpToPx(application, 200)) {
            activity.setKeyboardVisible(true)
            val root = binding.root
            val padding = keyboardHeight - dpToPx(Utils.getApp(), 58) + statusBarHeight
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, padding)
            return
        }
        activity.setKeyboardVisible(false)
        val root = binding.root
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, keyboardHeight)
    }
}
