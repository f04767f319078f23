/*
 * Carries a conversation message and reply as a Gson-mapped object; only attachment is optional,
 * defaulting to null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming members that Gson reads by reflection.
 */
@Keep
data class ConversationMessageBody(
    @SerializedName("convId") var convId: Long,
    @SerializedName("message") var message: String,
    @SerializedName("questionId") var questionId: Long,
    @SerializedName("reply") var reply: String,
    @SerializedName("type") var type: Int,
    @SerializedName("attachment") var attachment: Attachment? = null
)
