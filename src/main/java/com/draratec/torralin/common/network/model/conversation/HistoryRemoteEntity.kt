package com.draratec.torralin.common.network.model.conversation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The key "title" fills content. id, both times and type default to 0, so a missing value reads as
 * 0; the other fields stay null.
 */
@Keep
data class HistoryRemoteEntity(
    @JsonKey("title")
    var content: String? = null,
    @JsonKey("id")
    var id: Long = 0L,
    @JsonKey("updatedAt")
    var updatedTime: Long = 0,
    @JsonKey("createdAt")
    var createdTime: Long = 0,
    @JsonKey("type")
    var type: Int = 0,
    @JsonKey("scene")
    var scene: String? = null,
    @JsonKey("contentId")
    var contentId: Long? = null,
    @JsonKey("convId")
    var conversationId: Long? = null,
    @JsonKey("socraticType")
    var socraticType: Int? = null,
    @JsonKey("subjectId")
    var subjectId: Long? = null,
    @JsonKey("unitId")
    var unitId: Long? = null,
    @JsonKey("stageIdx")
    var stageIdx: Int? = null,
    @JsonKey("titleType")
    var titleType: Int? = null,
    @JsonKey("aiTitle")
    var aiTitle: String? = null,
    @JsonKey("refId")
    var refId: Long? = null,
    @JsonKey("convType")
    var convType: Int? = null,
) {
    /**
     * Written by hand, so a property added to the constructor must also be added here to appear in
     * this string.
     */
    override fun toString(): String {
        return "HistoryRemoteEntity(content=$content, id=$id, updatedTime=$updatedTime, createdTime=$createdTime, type=$type, scene=$scene, contentId=$contentId, conversationId=$conversationId, socraticType=$socraticType, subjectId=$subjectId, unitId=$unitId, stageIdx=$stageIdx, titleType=$titleType, aiTitle=$aiTitle, refId=$refId, convType=$convType)"
    }
}
