package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only attachment has a default, so callers may omit it; every other field must be given.
 */
@Keep
data class ConversationMessageBody(
    @b_2("convId") var convId: Long,
    @b_2("message") var message: String,
    @b_2("questionId") var questionId: Long,
    @b_2("reply") var reply: String,
    @b_2("type") var type: Int,
    @b_2("attachment") var attachment: Attachment? = null
)
