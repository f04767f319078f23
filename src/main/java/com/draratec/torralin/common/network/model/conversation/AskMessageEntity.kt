/*
 * Gson model of one message exchange in a conversation: the user's message and its reply, server
 * timestamps, scene ids, a message type and an optional attachment. Several Kotlin names differ
 * from their JSON keys, so updatedTime is filled from "updatedAt" and createdTime from
 * "createdAt".
 */
package com.draratec.torralin.common.network.model.conversation

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.Attachment
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor; a key missing from the
 * JSON leaves its default in place, such as withDeepLearning staying false rather than null.
 */
@Keep
data class AskMessageEntity(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("updatedAt")
    var updatedTime: Long? = null,
    @SerializedName("createdAt")
    var createdTime: Long? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("reply")
    var reply: String? = null,
    @SerializedName("isRegenerated")
    var isRegenerated: Boolean? = null,
    @SerializedName("reqSceneId")
    var reqSceneId: Long? = null,
    @SerializedName("sceneId")
    var sceneId: Long? = null,
    @SerializedName("scene")
    var scene: String? = null,
    @SerializedName("msgType")
    var msgType: Int? = null,
    @SerializedName("withDeeplearning")
    var withDeepLearning: Boolean = false,
    @SerializedName("attachment")
    var attachment: Attachment? = null,
    @SerializedName("isGpt4")
    var isGpt4: Boolean? = null,
) {

}
