package com.caldazo.chatview.entity

import androidx.annotation.Keep
import com.caldazo.learning.entity.DeepGoogleEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ChatListMessage(
    /**
     * 消息内容
     */
    @JsonKey("content")
    var content: String? = null,
    /**
     * 我的消息
     */
    @JsonKey("isMine")
    var isMine: Boolean = false,
    /**
     * 消息状态
     */
    @JsonKey("state")
    var state: Int = 0,
    /**
     * 消息类型
     */
    @JsonKey("type")
    var type: Int = 0,

    @JsonKey("newType")
    var newType: Int? = null,
    /**
     * 是否点过like
     */
    @JsonKey("like")
    var like: Int = 0,
    /**
     * 图片网址
     */
    @JsonKey("background")
    var background: String? = null,
    /**
     * 用户头像
     */
    @JsonKey("avatar")
    var avatar: String? = null,

    /**
     * 消息时间文本
     */
    @JsonKey("timeText")
    var timeText: String? = null,

    /**
     * 是否显示课程图片
     */
    @JsonKey("showLearningImg")
    var showLearningImg: Boolean? = true,
    /**
     * 课程卡片显示的按钮
     */
    @JsonKey("showLearningBtn")
    var showLearningBtn: String? = null,

    /**
     * 课程卡片标签
     */
    @JsonKey("showLearningTip")
    var showLearningTip: String? = null,


    /**
     * 课程卡片的错误按钮，默认显示
     */
    @JsonKey("showErrorButton")
    var showErrorButton: Boolean? = true,

    /**
     * 是否是AutoFill 消息
     */
    @JsonKey("autofill")
    var autofill: Boolean = false,

    /**
     * 是否AutoFill 消息发送完成
     */
    @JsonKey("isDone")
    var isDone: Boolean = false,

    /**
     * options 选项列表
     */
    @JsonKey("options")
    var options: List<ChatOptions>? = null,

    /**
     * 文件信息
     */
    @JsonKey("file")
    var file: ChatFile? = null,

    /**
     * ai聊天反馈
     */
    @JsonKey("feedback")
    var feedback: ChatFeedback? = null,

    /**
     * 视频列表
     */
    @JsonKey("videos")
    var videos: List<DeepGoogleEntity>? = null,

    /**
     * 是否是结构化的选项
     */
    @JsonKey("optStructured")
    var optStructured: Boolean = false,

    @JsonKey("banner")
    var banner: List<ChatBanner>? = null,

    @JsonKey("statusCard")
    var statusCard: StatusCard? = null,

    @JsonKey("inviteCard")
    var inviteCard: StudyGroupInviteCard? = null,

    @JsonKey("inboxActivity")
    var inboxActivity: InboxEvent? = null,

    @JsonKey("scholarships")
    var scholarships: List<ScholarshipAdvisor>? = null,

    @JsonKey("questionnaire")
    var questionnaire: Questionnaire? = null,

    @JsonKey("clickActionType")
    var clickActionType: Int? = null,

    /**
     * 消息 ID
     */
    @JsonKey("msgId")
    var msgId: Long = 0L,


    /**
     * 当前问题
     */
    @JsonKey("question")
    var question: String? = null,

    /**
     * 场景
     */
    @JsonKey("scene")
    var scene: String? = null,
    @JsonKey("sceneId")
    var sceneId: Long? = null,

    /**
     * 来源
     */
    @JsonKey("source")
    var source: String? = null,
    /**
     * 是否是本地提示消息
     */
    @JsonKey("isLocalTips")
    var isLocalTips: Boolean = false,

    @JsonKey("timeStamp")
    var timeStamp: Long = 0,

    /**
     * 消息类型
     */
    @JsonKey("msgType")
    var msgType: Int? = null,

    /**
     * 附件Id
     */
    @JsonKey("attachmentId")
    var attachmentId: String? = null,
    @JsonKey("attachmentType")
    var attachmentType: String? = null,
    @JsonKey("attachmentUri")
    var attachmentUri: String? = null,
    @JsonKey("attachment")
    var attachment: String? = null,

    @JsonKey("flashcardSetId")
    var flashcardSetId: Int? = null,
    @JsonKey("isCreateFlashCard")
    var isCreateFlashCard: Boolean = false,

    @JsonKey("isPrompt")
    var isPrompt: Boolean = false,
    @JsonKey("isAIPrompt")
    var isAIPrompt: Boolean = false,

    @JsonKey("preClassifyScene")
    var preClassifyScene: String = "",

    @JsonKey("classifyId")
    var classifyId: Int = 0,
    @JsonKey("preMsgId")
    var preMsgId: Long = 0L,
    @JsonKey("openImMsgId")
    var openImMsgId: String? = "",

    // The second chat's (home/ask2) fields: its answers' reasoning title, the agent that wrote a row, greetings and their
    // prompts, rows that hide their actions, regenerated and related questions, attachments' details.
    @JsonKey("deepDive")
    var deepDive: DeepDive? = null,
    @JsonKey("agentInfoId")
    var agentInfoId: Long = 0L,
    @JsonKey("isGenerated")
    var isGenerated: Boolean = false,
    @JsonKey("actionVisibility")
    var actionVisibility: Int? = null,
    @JsonKey("examCardId")
    var examCardId: String? = null,
    @JsonKey("isRegenerate")
    var isRegenerate: Boolean = false,
    @JsonKey("chatId")
    var chatId: Long = 0L,
    @JsonKey("isRelatedQuestion")
    var isRelatedQuestion: Boolean = false,
    @JsonKey("isGreeting")
    var isGreeting: Boolean = false,
    @JsonKey("prompts")
    var prompts: List<String>? = null,
    @JsonKey("attachmentExtra")
    var attachmentExtra: String? = null,
    @JsonKey("relatedMsgId")
    var relatedMsgId: Long = 0L,
    @JsonKey("extraData")
    var extraData: String? = null,
) : Serializable {
    // This checks only isPrompt. isAIPrompt is a separate flag that is not read here, so a message
    // with only isAIPrompt set returns false.
    fun isPromptMessage(): Boolean {
        return isPrompt
    }
}
