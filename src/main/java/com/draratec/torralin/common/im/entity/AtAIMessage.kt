package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AI 识别消息体
 */
@Keep
data class AtAIMessage(
    /**
     * 图片文字解析
     */
    @SerializedName("ocrText") val ocrText: String,
    /**
     * 消息是否为流式消息
     */
    @SerializedName("stream") val stream: Boolean = false,
    /**
     * 是否使用了 AI GPT4 语言模型
     */
    @SerializedName("useGpt4") val useGpt4: Boolean = false,
    /**
     * 是否使用了 AI Vision 语言模型
     */
    @SerializedName("useVision") val useVision: Boolean = false,
    /**
     * 分类 ID
     */
    @SerializedName("classifyId") val classifyId: String = "",
    /**
     * 场景类型
     */
    @SerializedName("scene") val scene: String = "",
    /**
     * 场景ID
     */
    @SerializedName("sceneId") val sceneId: Long? = null,
)
