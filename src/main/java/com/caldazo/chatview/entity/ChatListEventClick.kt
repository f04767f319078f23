/*
 * Holds one chat-list event payload as a Gson-mapped, Java-serializable set of optional fields:
 * the message and option picks, image, video, banner and scholar data, a toast text, touch state,
 * scroll sizes and screen coordinates. Each JSON key is bound to its backing field by
 * @field:SerializedName, so the JSON names stay fixed even if a property is renamed.
 */
package com.caldazo.chatview.entity

import androidx.annotation.Keep

import com.caldazo.learning.entity.DeepGoogleEntity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and absent keys
 * can start out as null, zero or false. Java serialization fails if any non-null nested object is
 * not Serializable.
 */
@Keep
data class ChatListEventClick(
    /** 点击的 Message 消息数据 */
    @field:SerializedName("index") var index: Int = 0,
    @field:SerializedName("isMine") var isMine: Boolean? = null,
    @field:SerializedName("message") var message: ChatListMessage? = null,
    @field:SerializedName("messages") var messages: List<ChatListMessage>? = null,

    /** 点击的 Option 数据 */
    @field:SerializedName("option") var option: ChatOptions? = null,
    @field:SerializedName("options") var options: List<ChatOptions>? = null,

    @field:SerializedName("imageData") var imageData: String? = null,
    @field:SerializedName("selectMode") var selectMode: Boolean = false,
    @field:SerializedName("concept") var concept: String? = null,
    @field:SerializedName("similar") var similar: String? = null,
    @field:SerializedName("video") var video: DeepGoogleEntity? = null,
    @field:SerializedName("banner") var banner: ChatBanner? = null,

    @field:SerializedName("toast") var toast: String? = null,
    @field:SerializedName("touching") var touching: Boolean? = null,
    @field:SerializedName("scrollTop") var scrollTop: Int = 0,
    @field:SerializedName("scrollHeight") var scrollHeight: Int = 0,
    @field:SerializedName("clientHeight") var clientHeight: Int = 0,
    @field:SerializedName("screenX") var screenX: Int = 0,
    @field:SerializedName("screenY") var screenY: Int = 0,
    @field:SerializedName("imageIndex") var imageIndex: Int = 0,
    @field:SerializedName("imagePics") var imagePics: List<String>? = null,
    @field:SerializedName("scholar") var scholar: ScholarshipAdvisor? = null,
) : Serializable
