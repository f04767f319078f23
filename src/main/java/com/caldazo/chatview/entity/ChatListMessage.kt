/*
 * Holds one row of a chat list as a mutable data record that Gson can fill from JSON and that Java
 * serialization can carry between components. Each JSON key maps to its property through
 * @SerializedName, so renaming a Kotlin property keeps the wire format, while editing the
 * annotation string changes it. One row can carry optional payloads for many kinds of content,
 * such as options, a file, videos, banners, cards, a questionnaire and attachments, each null by
 * default, alongside the type, newType and msgType codes. The single method reads the prompt flag.
 */
package com.caldazo.chatview.entity

import androidx.annotation.Keep
import com.caldazo.learning.entity.DeepGoogleEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ChatListMessage(
    /**
     * 消息内容
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 我的消息
     */
    @SerializedName("isMine")
    var isMine: Boolean = false,
    /**
     * 消息状态
     */
    @SerializedName("state")
    var state: Int = 0,
    /**
     * 消息类型
     */
    @SerializedName("type")
    var type: Int = 0,

    @SerializedName("newType")
    var newType: Int? = null,
    /**
     * 是否点过like
     */
    @SerializedName("like")
    var like: Int = 0,
    /**
     * 图片网址
     */
    @SerializedName("background")
    var background: String? = null,
    /**
     * 用户头像
     */
    @SerializedName("avatar")
    var avatar: String? = null,

    /**
     * 消息时间文本
     */
    @SerializedName("timeText")
    var timeText: String? = null,

    /**
     * 是否显示课程图片
     */
    @SerializedName("showLearningImg")
    var showLearningImg: Boolean? = true,
    /**
     * 课程卡片显示的按钮
     */
    @SerializedName("showLearningBtn")
    var showLearningBtn: String? = null,

    /**
     * 课程卡片标签
     */
    @SerializedName("showLearningTip")
    var showLearningTip: String? = null,


    /**
     * 课程卡片的错误按钮，默认显示
     */
    @SerializedName("showErrorButton")
    var showErrorButton: Boolean? = true,

    /**
     * 是否是AutoFill 消息
     */
    @SerializedName("autofill")
    var autofill: Boolean = false,

    /**
     * 是否AutoFill 消息发送完成
     */
    @SerializedName("isDone")
    var isDone: Boolean = false,

    /**
     * options 选项列表
     */
    @SerializedName("options")
    var options: List<ChatOptions>? = null,

    /**
     * 文件信息
     */
    @SerializedName("file")
    var file: ChatFile? = null,

    /**
     * ai聊天反馈
     */
    @SerializedName("feedback")
    var feedback: ChatFeedback? = null,

    /**
     * 视频列表
     */
    @SerializedName("videos")
    var videos: List<DeepGoogleEntity>? = null,

    /**
     * 是否是结构化的选项
     */
    @SerializedName("optStructured")
    var optStructured: Boolean = false,

    @SerializedName("banner")
    var banner: List<ChatBanner>? = null,

    @SerializedName("statusCard")
    var statusCard: StatusCard? = null,

    @SerializedName("inviteCard")
    var inviteCard: StudyGroupInviteCard? = null,

    @SerializedName("inboxActivity")
    var inboxActivity: InboxEvent? = null,

    @SerializedName("scholarships")
    var scholarships: List<ScholarshipAdvisor>? = null,

    @SerializedName("questionnaire")
    var questionnaire: Questionnaire? = null,

    @SerializedName("clickActionType")
    var clickActionType: Int? = null,

    /**
     * 消息 ID
     */
    @SerializedName("msgId")
    var msgId: Long = 0L,


    /**
     * 当前问题
     */
    @SerializedName("question")
    var question: String? = null,

    /**
     * 场景
     */
    @SerializedName("scene")
    var scene: String? = null,
    @SerializedName("sceneId")
    var sceneId: Long? = null,

    /**
     * 来源
     */
    @SerializedName("source")
    var source: String? = null,
    /**
     * 是否是本地提示消息
     */
    @SerializedName("isLocalTips")
    var isLocalTips: Boolean = false,

    @SerializedName("timeStamp")
    var timeStamp: Long = 0,

    /**
     * 消息类型
     */
    @SerializedName("msgType")
    var msgType: Int? = null,

    /**
     * 附件Id
     */
    @SerializedName("attachmentId")
    var attachmentId: String? = null,
    @SerializedName("attachmentType")
    var attachmentType: String? = null,
    @SerializedName("attachmentUri")
    var attachmentUri: String? = null,
    @SerializedName("attachment")
    var attachment: String? = null,

    @SerializedName("flashcardSetId")
    var flashcardSetId: Int? = null,
    @SerializedName("isCreateFlashCard")
    var isCreateFlashCard: Boolean = false,

    @SerializedName("isPrompt")
    var isPrompt: Boolean = false,
    @SerializedName("isAIPrompt")
    var isAIPrompt: Boolean = false,

    @SerializedName("preClassifyScene")
    var preClassifyScene: String = "",

    @SerializedName("classifyId")
    var classifyId: Int = 0,
    @SerializedName("preMsgId")
    var preMsgId: Long = 0L,
    @SerializedName("openImMsgId")
    var openImMsgId: String? = "",

    // The second chat's (home/ask2) fields: its answers' reasoning title, the agent that wrote a row, greetings and their
    // prompts, rows that hide their actions, regenerated and related questions, attachments' details.
    @SerializedName("deepDive")
    var deepDive: DeepDive? = null,
    @SerializedName("agentInfoId")
    var agentInfoId: Long = 0L,
    @SerializedName("isGenerated")
    var isGenerated: Boolean = false,
    @SerializedName("actionVisibility")
    var actionVisibility: Int? = null,
    @SerializedName("examCardId")
    var examCardId: String? = null,
    @SerializedName("isRegenerate")
    var isRegenerate: Boolean = false,
    @SerializedName("chatId")
    var chatId: Long = 0L,
    @SerializedName("isRelatedQuestion")
    var isRelatedQuestion: Boolean = false,
    @SerializedName("isGreeting")
    var isGreeting: Boolean = false,
    @SerializedName("prompts")
    var prompts: List<String>? = null,
    @SerializedName("attachmentExtra")
    var attachmentExtra: String? = null,
    @SerializedName("relatedMsgId")
    var relatedMsgId: Long = 0L,
    @SerializedName("extraData")
    var extraData: String? = null,
) : Serializable {
    // Answers from isPrompt alone. isAIPrompt and isGreeting are separate flags that do not affect
    // the result, so a row marked only isAIPrompt returns false.
    fun isPromptMessage(): Boolean {
        return isPrompt
    }
}
