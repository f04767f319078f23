package com.draratec.torralin.common.network.model.conversation

import androidx.annotation.Keep
import com.draratec.torralin.common.network.model.Attachment
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class AskMessageEntity(
    @JsonKey("id")
    var id: Long? = null,
    @JsonKey("updatedAt")
    var updatedTime: Long? = null,
    @JsonKey("createdAt")
    var createdTime: Long? = null,
    @JsonKey("message")
    var message: String? = null,
    @JsonKey("reply")
    var reply: String? = null,
    @JsonKey("isRegenerated")
    var isRegenerated: Boolean? = null,
    @JsonKey("reqSceneId")
    var reqSceneId: Long? = null,
    @JsonKey("sceneId")
    var sceneId: Long? = null,
    @JsonKey("scene")
    var scene: String? = null,
    @JsonKey("msgType")
    var msgType: Int? = null,
    @JsonKey("withDeeplearning")
    var withDeepLearning: Boolean = false,
    @JsonKey("attachment")
    var attachment: Attachment? = null,
    @JsonKey("isGpt4")
    var isGpt4: Boolean? = null,
) {

}
