package com.caldazo.chatview.entity

import androidx.annotation.Keep
import com.caldazo.base.JsonCodec
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ChatFeedback(
    @b_2("typeTitle")
    var typeTitle: String? = null,
    @b_2("feedbackTitle")
    var feedbackTitle: String? = null,
    @b_2("feedbackContent")
    var feedbackContent: String? = null,
    @b_2("feedbackTime")
    var feedbackTime: Long? = 0,
    @b_2("reportTitle")
    var reportTitle: String? = null,
    @b_2("reportContent")
    var reportContent: String? = null,
    @b_2("replyTitle")
    var replyTitle: String? = null,
    @b_2("replyContent")
    var replyContent: String? = null,
    @b_2("replyTime")
    var replyTime: Long? = 0,
    @b_2("pics")
    var pics: List<String>? = null
) : Serializable {
    /**
     * Encodes the text fields and each pics entry in place and leaves nulls as they are. It is not
     * idempotent: a second call encodes again. The feedbackTime and replyTime values are never
     * encoded.
     */
    internal fun encode() {
        typeTitle = typeTitle?.let { JsonCodec.encodeBase64(it) }
        feedbackTitle = feedbackTitle?.let { JsonCodec.encodeBase64(it) }
        feedbackContent = feedbackContent?.let { JsonCodec.encodeBase64(it) }
        reportTitle = reportTitle?.let { JsonCodec.encodeBase64(it) }
        reportContent = reportContent?.let { JsonCodec.encodeBase64(it) }
        replyTitle = replyTitle?.let { JsonCodec.encodeBase64(it) }
        replyContent = replyContent?.let { JsonCodec.encodeBase64(it) }
        pics = pics?.map {
            JsonCodec.encodeBase64(it)
        }
    }
}
