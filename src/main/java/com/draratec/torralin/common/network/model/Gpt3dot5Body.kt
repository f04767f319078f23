/*
 * Defines a request body of messages and options, mapped to fixed JSON keys by @SerializedName.
 * The bearer token is marked transient, so Gson and Java serialization skip it, and callers read
 * it only through authorization.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
/** 数据构造 3.5 使用 */
data class Gpt3dot5Body(
    @Transient private val bearToken: String = "",
    @SerializedName("stream") val stream: Boolean = false,
    @SerializedName("convId") val convId: Long = 0,
    @SerializedName("questionId") val questionId: Long = 0,
    @SerializedName("newQuestion") val newQuestion: Boolean = false,
    @SerializedName("messages") val messages: List<Message> = arrayListOf(),
    @SerializedName("isRegeneration") val isRegeneration: Boolean = false,
    @SerializedName("msgType") val msgType: Int? = null,
    @SerializedName("isGpt4") val isGpt4: Boolean = false,
    @SerializedName("enableVision") val enableVision: Boolean? = null,
    @SerializedName("isImageQuestion") val isImageQuestion: Boolean = false,
    @SerializedName("checkboxCnt") val checkboxCnt: Int = 0,
    @SerializedName("circleCnt") val circleCnt: Int = 0,
    @SerializedName("isAiTutor") val isAiTutor: Boolean = false,
    /** Voice mode: the answer comes in spoken sentences ([content]) with its concepts ([bubble]). */
    @SerializedName("vpMode") val vpMode: Boolean = false
) : Serializable{
    /**
     * Rebuilt from the token on every read, so a token of abc yields Bearer abc.
     */
    val authorization : String get() = "Bearer $bearToken"
}
