package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * apQuestionId defaults to null, so callers may leave it out.
 */
@Keep
data class FeedbackBody(

    @b_2("content") var content: String,

    @b_2("type") var type: Int,

    @b_2("pics") var pics: List<String>?,

    @b_2("msgId") var msgId: Long?,

    @b_2("apQuestionId") var apQuestionId: Long? = null
)
