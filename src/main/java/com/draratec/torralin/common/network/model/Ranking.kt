/*
 * Describes one ranked user entry that Gson reads from JSON and Parcelize lets travel in Android
 * bundles. Its id follows userId, and getRankScore turns either score or value into display text.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import java.text.DecimalFormat

import app.diff.Identifiable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Ranking(
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("ranking")
    var ranking: Int =0,
    @SerializedName("score")
    var score: Int? = null,
    @SerializedName("change")
    var change: Int =0,
    @SerializedName("value")
    var value: Float? = null,
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("school")
    var school: String? = null,
    @SerializedName("placeHolder")
    var placeHolder: Boolean = false,
    @SerializedName("oldRank")
    var oldRank: Boolean = false
) : Parcelable,Identifiable<Long>{
    /**
     * Prefers the integer score when present; otherwise it formats value, scaling by 100 when unit
     * is %, so value 0.1234 gives 12.34 where the locale uses a dot separator.
     */
    fun getRankScore(unit: String = ""): String {
        return this.score?.let {
            return it.toString()
        } ?: run {
            // A missing value counts as 0, so the result becomes 0.00 or 0.
            val score = this.value ?: 0F
            if (unit == "%") {
                val retScore = score * 100
                try {
                    DecimalFormat("0.00").format(retScore).toString()
                } catch (e: Throwable) {
                    String.format("$%.2f", retScore)
                }
            }else{
                // Any other unit truncates toward zero, so value 7.9 gives 7.
                score.toInt().toString()
            }
        }
    }
    // The id mirrors userId; assigning it has no effect.
    override var id: Long
        get() = userId ?: 0
        set(value) {}
}
