/*
 * Request body that sends a challenge id, its list of ApAnswer entries and a close flag as JSON
 * through Gson's SerializedName keys; close defaults to false when the Kotlin constructor omits
 * it. Unlike the other challenge models here, it does not implement Parcelable, so it cannot be
 * put into a Bundle or Intent as is.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ApChallengeSubmitBody(
    @SerializedName("challengeId") public final val challengeId: Long,
    @SerializedName("answer") public final val answer: List<ApAnswer>,
    @SerializedName("close") public final val close: Boolean = false,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApChallengeSubmitBody) return false
        val value = this
        if (value.challengeId != other.challengeId) return false
        if (value.answer != other.answer) return false
        if (value.close != other.close) return false
        return true
    }

    public override fun hashCode(): Int {
        val value = this
        var result = value.challengeId.hashCode()
        // equals and hashCode compare answer element by element and in order.
        result = result * 31 + value.answer.hashCode()
        result = result * 31 + value.close.hashCode()
        return result
    }

    public override fun toString(): String {
        val value = this
        return StringBuilder().apply {
            append("ApChallengeSubmitBody(challengeId=")
            append(value.challengeId)
            append(", answer=")
            append(value.answer)
            append(", close=")
            append(value.close)
            append(')')
        }.toString()
    }
}
