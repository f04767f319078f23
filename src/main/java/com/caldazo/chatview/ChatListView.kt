/*
 * Hosts a chat page loaded from app assets in a web view and drives it by building JavaScript
 * calls to window functions such as addMessages, updateMessage and openSelectMode, each queued
 * through evaluateJsWhenReady. Message text is Base64-encoded, and messages and updates are
 * serialized with JsonCodec.gson and embedded in single-quoted script strings. Host code sets the
 * callback fields and page parameters, then calls setup to load the page and show the first
 * messages from LiveData. After that it updates rows by index, or updates the last row, through
 * the companion helpers. Rows are addressed by their index in the page's list.
 */
package com.caldazo.chatview

import agent.AgentInfo
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.draratec.torralin.flashcards.list.ResultDispatcher
import app.callbacks4.ListEventHandler

import com.caldazo.base.H5ReportEntity
import com.caldazo.base.H5View
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.chatview.entity.DeepDive
import com.caldazo.chatview.entity.Questionnaire
import com.caldazo.chatview.entity.ScholarshipAdvisor
import com.caldazo.chatview.entity.StatusCard
import com.caldazo.learning.entity.DeepGoogleEntity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Holds the scroll metrics and one replaceable callback per page event; most defaults are empty
 * lambdas, the rest are the handler classes named in their initializers. distanceToBottom is
 * derived from the metrics, e.g. contentHeight 2000, offset 1200 and viewportHeight 800 give 0,
 * and offset 1000 gives 200.
 */
@SuppressLint("SetJavaScriptEnabled, JavascriptInterface", "ClickableViewAccessibility")
class ChatListView(context: Context, attrs: AttributeSet?) : H5View(context, attrs) {
    /**
     * 滑动偏移量
     */
    var offset = 0

    /**
     * 内容总高度
     */
    var contentHeight = 0

    /**
     * 内容可视高度
     */
    var viewportHeight = 0

    /**
     * 距离底部高度
     */
    val distanceToBottom get() = contentHeight - offset - viewportHeight

    /**
     * 设置toast事件
     */
    var onToastEvent: (String) -> Unit = ResultDispatcher(context, 10)

    /**
     * 头像点击事件回调
     */
    var onMessageAvatarClick: (ChatListEventClick) -> Unit = {}

    /**
     * 错误图标点击事件回调
     */
    var onMessageErrorIconClick: (ChatListEventClick) -> Unit = {}

    /**
     * 消息内容点击事件回调
     */
    var onMessageBodyClick: (ChatListEventClick) -> Unit = {}

    /**
     * 获取消息列表事件回调
     */
    var onQueryMessageList: (List<ChatListMessage>) -> Unit = {}

    /**
     * 滚动到顶部事件回调
     */
    var onScrollReachTop: () -> Unit = {}

    /**
     * 滚动到底部事件回调
     */
    var onScrollReachBottom: () -> Unit = {}

    /**
     * 长按消息事件回调
     */
    var onLongTapMsg: (ChatListEventClick) -> Unit = {}

    /**
     * 点赞事件回调
     */
    var onLikeClick: (ChatListEventClick) -> Unit = {}

    /**
     * 点踩点击事件回调
     */
    var onDisLikeClick: (ChatListEventClick) -> Unit = {}

    /**
     * 点击拷贝消息内容
     */
    var onCopyMessageClick: (ChatListEventClick) -> Unit = {}

    /**
     * 点击重新生成内容
     */
    var onRegenerateClick: (ChatListEventClick) -> Unit = {}

    /**
     * 消息选中状态变化回调
     */
    var onMessageSelectChange: (ChatListEventClick) -> Unit = {}

    /**
     * 点击分享导出图片
     */
    var onShareImageExport: (ChatListEventClick) -> Unit = {}

    /**
     * 选择模式变化回调
     */
    var onSelectModeChange: (Boolean, ChatListMessage?) -> Unit = { _, _ -> }

    /**
     * 点击深度学习的关键词
     */
    var onClickDeepLearningConcept: (String, ChatListMessage?) -> Unit = NoOpStringMessageHandler()

    /**
     * 点击深度学习的视频
     */
    var onClickDeepLearningVideo: (DeepGoogleEntity) -> Unit = {}

    /**
     * 点击深度学习的相似推荐
     */
    var onClickDeepLearningSimilar: (String) -> Unit = {}

    /**
     * 点击深度学习的按钮
     */
    var onClickDeepLearningBtn: (ChatListEventClick) -> Unit = {}

    /**
     * 点击BANNER链接事件
     */
    var onClickBannerLink: (ChatListEventClick) -> Unit = {}

    /**
     * 更新消息渲染完成事件回调
     */
    var onUpdateMessageRenderFinish: (ChatListEventClick) -> Unit = {}

    /**
     * 点击预览图片回调
     */
    var onClickPreImage: (Int, List<String>) -> Unit = ChatListDefaultCallback()

    /**
     * 点击学习练习选项事件回调
     */
    var onClickStudyExercisesOption: (ChatListEventClick) -> Unit = ChatListEventClickHandler()

    /**
     * 点击学习-选择年级和科目的选项
     */
    var onClickStudyGradeSubjectOption: (ChatListEventClick) -> Unit = {}

    /**
     * 点击学习-选择年级和科目完成
     */
    var onClickStudyGradeSubjectDone: (ChatListEventClick) -> Unit = {}

    /**
     * 点击奖学金推荐
     */
    var onClickScholarship: (Int, ChatListMessage, ScholarshipAdvisor) -> Unit = NoOpScholarshipClickHandler()

    /**
     * 点击奖学金推荐的触摸事件
     */
    var onClickScholarshipTouch: (Boolean) -> Unit = {}

    /**
     * 上报事件回调
     */
    var onEventReport: (H5ReportEntity) -> Unit = ListEventHandler(1)

    /** An agent's card: the page shows none (it posts no such event), so the handler is kept and not called. */
    private var onClickAgentCard: (AgentInfo) -> Unit = {}

    /**
     * The agent card handler is private, so this setter is the only way host code can replace it.
     */
    fun setOnClickAgentCard(handler: (AgentInfo) -> Unit) {
        onClickAgentCard = handler
    }

    /**
     * 当列表加载前
     */
    override fun beforeLoad() {
        addJavascriptBridge(ChatListViewInterface(this))
    }

    /**
     * 加载页面URL
     */
    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/chat"

    /** The query parameters [setup] loads the page with (`type`, `share`...); null values are left out. */
    private var pageParams: Map<String, Any> = emptyMap()

    fun setParams(params: Map<String, Any?>) {
        // Entries with a null value are dropped so the map can be typed Map<String, Any>; for
        // example type=1 and share=null leave only type=1. Each call replaces the whole map rather
        // than merging into it.
        pageParams = params.entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
    }

    /** Loads the page with its parameters, then shows the messages [load] gives as the first page, without scrolling. */
    fun setup(owner: LifecycleOwner, load: () -> LiveData<List<ChatListMessage>>) {
        // Runs in the owner's lifecycleScope, so the work is cancelled with that owner;
        // startLoadSync is awaited inside the coroutine, so observing only begins once it returns.
        owner.lifecycleScope.launch {
            startLoadSync(pageParams)
            // addMessages reassigns content and question on the objects it is given, so it gets
            // the results of copy() rather than the observed list's items. Every emission is sent
            // again with index 0 and auto-scroll off.
            load().observe(owner) { addMessages(it.map { message -> message.copy() }, 0, false) }
        }
    }

    /**
     * 获取列表Message
     */
    fun getMessageList() {
        // No value callback is passed, so the script's own return value is discarded here.
        evaluateJsWhenReady("window.getMessageList();", null)
    }

    /**
     * 追加一个消息，新的消息会插入到最后一条。
     */
    fun addMessage(message: ChatListMessage) {
        // Question and content are Base64-encoded so that quotes and line breaks in the text
        // cannot reach the single-quoted script literal. The caller's object is changed in place,
        // so sending the same object twice sends text that has been encoded twice.
        message.question = JsonCodec.encodeBase64(message.question)
        message.content = JsonCodec.encodeBase64(message.content)
        // Nested parts encode themselves only when present; the safe calls skip null parts.
        message.feedback?.encode()
        message.inviteCard?.encode()
        message.inboxActivity?.encode()
        // The serialized message becomes the single-quoted string argument of window.addMessage.
        evaluateJsWhenReady("window.addMessage('${JsonCodec.gson.toJson(message)}');", null)
    }

    /**
     * 追加多条消息
     */
    fun addMessages(messages: List<ChatListMessage>, index: Int? = null, autoScroll: Boolean = true) {
        // 如果List的大小为0则不进行加载
        if (messages.isEmpty()) return
        // Applies the same in-place encoding as addMessage to every message before the whole list
        // is serialized once.
        messages.forEach {
            it.content = JsonCodec.encodeBase64(it.content)
            it.question = JsonCodec.encodeBase64(it.question)
            it.feedback?.encode()
            it.inviteCard?.encode()
            it.inboxActivity?.encode()
        }

        val messagesString = JsonCodec.gson.toJson(messages)
        // A null index is written as the literal null, e.g. the defaults give
        // window.addMessages('[...]', null, true); while setup's call gives
        // window.addMessages('[...]', 0, false);.
        evaluateJsWhenReady("window.addMessages('$messagesString', $index, $autoScroll);", null)
    }

    /**
     * 取消选择模式
     */
    fun cancelSelect() {
        // ${true} interpolates to the literal true, so the script is always
        // window.cancelSelect(true);.
        evaluateJsWhenReady("window.cancelSelect(${true});", null)
    }

    /**
     * 在主线程执行脚本，并将结果解析为整数，解析失败时为 -1
     */
    suspend fun evaluateJavascript(script: String): Int = withContext(Dispatchers.Main) {
        // The continuation resumes with the parsed result. WebView reports results as JSON text,
        // so "7" gives 7, while a quoted string, a decimal such as 3.5, or null gives -1.
        // Switching to Main keeps the script call on the UI thread that WebView requires.
        suspendCancellableCoroutine<Int> { continuation ->
            evaluateJsWhenReady(script, NegativeOneIntCallback { continuation.resume(it) })
        }
    }

    /**
     * 打开选择模式
     * @param messageIndex 消息序号
     */
    fun openSelectMode(messageIndex: Int, isSingle: Boolean, previewMaxCount: Int?) {
        // Values are written as bare literals, and a null previewMaxCount becomes null, e.g. (3,
        // true, null) gives window.openSelectMode(3,true,null);.
        evaluateJsWhenReady("window.openSelectMode($messageIndex,$isSingle,$previewMaxCount);", null)
    }

    /**
     * 滚动消息到底部
     */
    /** Ends the loading state of the last row (the reply being written). */
    fun stopLoading() = updateLastMessage(this, state = 0)

    /**
     * Always passes true to window.scrollToBottom; no variant here passes false.
     */
    fun scrollToBottom() {
        evaluateJsWhenReady("window.scrollToBottom(true);", null)
    }

    /**
     * 更新某个消息的附件进度
     */
    fun updateMessageFileProgress(messageIndex: Int, progress: Int) {
        // Both values are written as bare numbers, e.g. (2, 50) gives
        // window.updateMessageFileProgress(2,50);.
        evaluateJsWhenReady("window.updateMessageFileProgress($messageIndex,$progress);", null)
    }

    /**
     * 更新消息的选项
     */
    fun updateMessageOptions(messageIndex: Int, options: List<ChatOptions>) {
        // Options are sent as plain JSON, and no text in them is Base64-encoded here.
        val json = JsonCodec.gson.toJson(options)
        evaluateJsWhenReady("window.updateMessageOptions($messageIndex,'$json');", null)
    }

    /**
     * The helpers take the target view as an argument; stopLoading and the member updateMessage
     * and updateLastMessage wrappers pass this.
     */
    companion object {

        /**
         * 更新最后一条消息
         */
        fun updateLastMessage(
            webView: ChatListView,
            content: String? = null,
            state: Int? = null,
            isDone: Boolean? = null,
            msgId: Long? = null,
            showErrorButton: Boolean = false,
            options: List<ChatOptions>? = null,
            videos: List<DeepGoogleEntity>? = null,
            newType: Int? = null,
            scholarships: List<ScholarshipAdvisor>? = null,
            questionnaire: Questionnaire? = null,
            deepDive: DeepDive? = null
        ) {
            // Every key is put in the map, holding null for any argument left out. statusCard and
            // openImMsgId are always null here, and showErrorButton is false unless given. For
            // example, stopLoading fills only state=0 and showErrorButton=false. content is
            // Base64-encoded only when it is non-null.
            val hash = hashMapOf(
                "newType" to newType,
                "content" to (content?.let { JsonCodec.encodeBase64(it) }),
                "state" to state,
                "isDone" to isDone,
                "msgId" to msgId,
                "showErrorButton" to showErrorButton,
                "options" to options,
                "videos" to videos,
                "statusCard" to null,
                "openImMsgId" to null,
                "scholarships" to scholarships,
                "questionnaire" to questionnaire,
                "deepDive" to deepDive

            )
            // The whole map goes as one JSON string to window.updateLastMessage, which takes no
            // index.
            webView.evaluateJsWhenReady("window.updateLastMessage('${JsonCodec.gson.toJson(hash)}');", null)
        }

        /**
         * 更新消息
         */
        fun updateMessage(
            webView: ChatListView,
            index: Int,
            content: String? = null,
            state: Int? = null,
            isDone: Boolean? = null,
            msgId: Long? = null,
            showErrorButton: Boolean? = null,
            banner: List<*>? = null,
            statusCard: StatusCard? = null,
            options: List<ChatOptions>? = null,
            videos: List<DeepGoogleEntity>? = null,
            scholarships: List<ScholarshipAdvisor>? = null,
            questionnaire: Questionnaire? = null,
            newType: Int? = null,
            autoScroll: Boolean = false,
        ) {
            // Unlike updateLastMessage, this map carries banner and statusCard, has no deepDive,
            // and leaves showErrorButton null unless it is given.
            val hash = hashMapOf(
                "newType" to newType,
                "content" to (content?.let { JsonCodec.encodeBase64(it) }),
                "state" to state,
                "isDone" to isDone,
                "msgId" to msgId,
                "showErrorButton" to showErrorButton,
                "banner" to banner,
                "statusCard" to statusCard,
                "openImMsgId" to null,
                "options" to options,
                "videos" to videos,
                "scholarships" to scholarships,
                "questionnaire" to questionnaire
            )
            // index and autoScroll are bare literals, e.g. index 4 with the default gives
            // window.updateMessage(4,'{...}',false);.
            webView.evaluateJsWhenReady("window.updateMessage($index,'${JsonCodec.gson.toJson(hash)}',$autoScroll);", null)
        }
    }

    /** The message at [index] shows [content] (a flash card set made from it; the page shows its title from the content). */
    fun updateMessage(index: Int, content: String?, hasTitle: Boolean) = updateMessage(this, index, content)

    /** The last message shows [content], as [updateMessage]. */
    fun updateLastMessage(content: String?, hasTitle: Boolean) = updateLastMessage(this, content)
}
