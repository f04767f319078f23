package com.draratec.torralin.common.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import java.text.DecimalFormat

import app.diff.Identifiable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as b_2

@Keep
@Parcelize
data class Ranking(
    @b_2("avatar")
    var avatar: String? = null,
    @b_2("nickname")
    var nickname: String? = null,
    @b_2("ranking")
    var ranking: Int =0,
    @b_2("score")
    var score: Int? = null,
    @b_2("change")
    var change: Int =0,
    @b_2("value")
    var value: Float? = null,
    @b_2("userId")
    var userId: Long? = null,
    @b_2("school")
    var school: String? = null,
    @b_2("placeHolder")
    var placeHolder: Boolean = false,
    @b_2("oldRank")
    var oldRank: Boolean = false
) : Parcelable,Identifiable<Long>{
    /**
     * A non-null score always wins and is returned as plain digits; value is read only when score
     * is null.
     */
    fun getRankScore(unit: String = ""): String {
        return this.score?.let {
            return it.toString()
        } ?: run {
            // A missing value counts as 0, giving "0" or a zero percentage.
            val score = this.value ?: 0F
            if (unit == "%") {
                // Fraction to percent: 0.1234 becomes "12.34". DecimalFormat follows the default
                // locale, so the separator may be a comma.
                val retScore = score * 100
                try {
                    DecimalFormat("0.00").format(retScore).toString()
                } catch (e: Throwable) {
                    String.format("$%.2f", retScore)
                }
            }else{
                // Truncates toward zero: 3.9 gives "3".
                score.toInt().toString()
            }
        }
    }
    // The id mirrors userId; assigning it has no effect.
    override var id: Long
        get() = userId ?: 0
        set(value) {}
}
