package com.caldazo.chatview.entity

import androidx.annotation.Keep

import com.caldazo.learning.entity.DeepGoogleEntity

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Int fields default to 0 when their key is absent, while the nullable Booleans keep null apart
 * from false. Serializable only works at runtime if every nested field type is Serializable too;
 * otherwise writing throws NotSerializableException.
 */
@Keep
data class ChatListEventClick(
    /** 点击的 Message 消息数据 */
    @field:JsonKey("index") var index: Int = 0,
    @field:JsonKey("isMine") var isMine: Boolean? = null,
    @field:JsonKey("message") var message: ChatListMessage? = null,
    @field:JsonKey("messages") var messages: List<ChatListMessage>? = null,

    /** 点击的 Option 数据 */
    @field:JsonKey("option") var option: ChatOptions? = null,
    @field:JsonKey("options") var options: List<ChatOptions>? = null,

    @field:JsonKey("imageData") var imageData: String? = null,
    @field:JsonKey("selectMode") var selectMode: Boolean = false,
    @field:JsonKey("concept") var concept: String? = null,
    @field:JsonKey("similar") var similar: String? = null,
    @field:JsonKey("video") var video: DeepGoogleEntity? = null,
    @field:JsonKey("banner") var banner: ChatBanner? = null,

    @field:JsonKey("toast") var toast: String? = null,
    @field:JsonKey("touching") var touching: Boolean? = null,
    @field:JsonKey("scrollTop") var scrollTop: Int = 0,
    @field:JsonKey("scrollHeight") var scrollHeight: Int = 0,
    @field:JsonKey("clientHeight") var clientHeight: Int = 0,
    @field:JsonKey("screenX") var screenX: Int = 0,
    @field:JsonKey("screenY") var screenY: Int = 0,
    @field:JsonKey("imageIndex") var imageIndex: Int = 0,
    @field:JsonKey("imagePics") var imagePics: List<String>? = null,
    @field:JsonKey("scholar") var scholar: ScholarshipAdvisor? = null,
) : Serializable
