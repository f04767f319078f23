/*
 * Gson-mapped request payload holding feedback text, a numeric type, optional picture strings and
 * message id; apQuestionId may be omitted and defaults to null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackBody(

    @SerializedName("content") var content: String,

    @SerializedName("type") var type: Int,

    @SerializedName("pics") var pics: List<String>?,

    @SerializedName("msgId") var msgId: Long?,

    @SerializedName("apQuestionId") var apQuestionId: Long? = null
)
