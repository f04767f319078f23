/*
 * Holds one feedback entry: its type title, feedback, report and reply titles and texts, two times
 * and picture strings, mapped from JSON by Gson and Serializable so it can be passed whole.
 */
package com.caldazo.chatview.entity

import androidx.annotation.Keep
import com.caldazo.base.JsonCodec
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ChatFeedback(
    @SerializedName("typeTitle")
    var typeTitle: String? = null,
    @SerializedName("feedbackTitle")
    var feedbackTitle: String? = null,
    @SerializedName("feedbackContent")
    var feedbackContent: String? = null,
    @SerializedName("feedbackTime")
    var feedbackTime: Long? = 0,
    @SerializedName("reportTitle")
    var reportTitle: String? = null,
    @SerializedName("reportContent")
    var reportContent: String? = null,
    @SerializedName("replyTitle")
    var replyTitle: String? = null,
    @SerializedName("replyContent")
    var replyContent: String? = null,
    @SerializedName("replyTime")
    var replyTime: Long? = 0,
    @SerializedName("pics")
    var pics: List<String>? = null
) : Serializable {
    /**
     * Replaces each non-null text field and every picture string in place with its Base64 form
     * from JsonCodec, leaving nulls and both times unchanged; a second call would encode the
     * values again.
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
