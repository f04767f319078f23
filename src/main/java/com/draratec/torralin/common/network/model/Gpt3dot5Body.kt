package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Request body for chat requests. Only the annotated fields are serialized by name; the token is
 * kept out of that payload and exposed through the authorization header instead.
 */
@Keep
/** 数据构造 3.5 使用 */
data class Gpt3dot5Body(
    @Transient private val bearToken: String = "",
    @b_2("stream") val stream: Boolean = false,
    @b_2("convId") val convId: Long = 0,
    @b_2("questionId") val questionId: Long = 0,
    @b_2("newQuestion") val newQuestion: Boolean = false,
    @b_2("messages") val messages: List<Message> = arrayListOf(),
    @b_2("isRegeneration") val isRegeneration: Boolean = false,
    @b_2("msgType") val msgType: Int? = null,
    @b_2("isGpt4") val isGpt4: Boolean = false,
    @b_2("enableVision") val enableVision: Boolean? = null,
    @b_2("isImageQuestion") val isImageQuestion: Boolean = false,
    @b_2("checkboxCnt") val checkboxCnt: Int = 0,
    @b_2("circleCnt") val circleCnt: Int = 0,
    @b_2("isAiTutor") val isAiTutor: Boolean = false,
    /** Voice mode: the answer comes in spoken sentences ([content]) with its concepts ([bubble]). */
    @b_2("vpMode") val vpMode: Boolean = false
) : Serializable{
    /**
     * Header value built from the token, e.g. "abc" gives "Bearer abc"; the default empty token
     * still gives the "Bearer " prefix.
     */
    val authorization : String get() = "Bearer $bearToken"
}
