/*
 * Gson model of one conversation history entry from the server, where JSON "title" fills content
 * and "convId" fills conversationId. The id, both timestamps and type are non-null and default to
 * 0. Every other property is nullable and stays null when its key is absent.
 */
package com.draratec.torralin.common.network.model.conversation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HistoryRemoteEntity(
    @SerializedName("title")
    var content: String? = null,
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("updatedAt")
    var updatedTime: Long = 0,
    @SerializedName("createdAt")
    var createdTime: Long = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("scene")
    var scene: String? = null,
    @SerializedName("contentId")
    var contentId: Long? = null,
    @SerializedName("convId")
    var conversationId: Long? = null,
    @SerializedName("socraticType")
    var socraticType: Int? = null,
    @SerializedName("subjectId")
    var subjectId: Long? = null,
    @SerializedName("unitId")
    var unitId: Long? = null,
    @SerializedName("stageIdx")
    var stageIdx: Int? = null,
    @SerializedName("titleType")
    var titleType: Int? = null,
    @SerializedName("aiTitle")
    var aiTitle: String? = null,
    @SerializedName("refId")
    var refId: Long? = null,
    @SerializedName("convType")
    var convType: Int? = null,
) {
    /**
     * Lists all sixteen properties under their Kotlin names, so a log line shows content and
     * conversationId rather than the JSON keys title and convId.
     */
    override fun toString(): String {
        // This string is written out by hand, so a property added to the constructor must also be
        // added here or it won't appear in the output.
        return "HistoryRemoteEntity(content=$content, id=$id, updatedTime=$updatedTime, createdTime=$createdTime, type=$type, scene=$scene, contentId=$contentId, conversationId=$conversationId, socraticType=$socraticType, subjectId=$subjectId, unitId=$unitId, stageIdx=$stageIdx, titleType=$titleType, aiTitle=$aiTitle, refId=$refId, convType=$convType)"
    }
}
