/*
 * Groups three ApChallengeExp entries under the JSON keys combo, correct and roundClear, and
 * parcels them by nesting. Each entry writes its own fields in turn, with no length or type tag
 * between them. Reading calls ApChallengeExp.CREATOR three times in the same order, so position in
 * the Parcel alone decides which field each entry fills.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ApChallengeResult(
    @SerializedName("combo") public final val combo: ApChallengeExp,
    @SerializedName("correct") public final val correct: ApChallengeExp,
    @SerializedName("roundClear") public final val roundClear: ApChallengeExp,
) : Parcelable {
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        val value = this
        // Each nested write is 3 or 4 ints long depending on newRecordExp, so the reader finds the
        // next entry only by fully consuming the previous one.
        value.combo.writeToParcel(dest, flags)
        value.correct.writeToParcel(dest, flags)
        value.roundClear.writeToParcel(dest, flags)
    }

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApChallengeResult) return false
        val value = this
        if (value.combo != other.combo) return false
        if (value.correct != other.correct) return false
        if (value.roundClear != other.roundClear) return false
        return true
    }

    public override fun hashCode(): Int {
        val value = this
        var result = value.combo.hashCode()
        result = result * 31 + value.correct.hashCode()
        result = result * 31 + value.roundClear.hashCode()
        return result
    }

    public override fun toString(): String {
        val value = this
        return buildString {
            append("ApChallengeResult(combo=")
            append(value.combo)
            append(", correct=")
            append(value.correct)
            append(", roundClear=")
            append(value.roundClear)
            append(')')
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApChallengeResult> = object :
            Parcelable.Creator<ApChallengeResult> {
            // Reads must run combo, correct, roundClear, the order writeToParcel used. Swapping
            // two lines would silently put one entry's values into another field.
            public override fun createFromParcel(parcel: Parcel): ApChallengeResult {
                val combo = ApChallengeExp.CREATOR.createFromParcel(parcel)
                val correct = ApChallengeExp.CREATOR.createFromParcel(parcel)
                val roundClear = ApChallengeExp.CREATOR.createFromParcel(parcel)
                return ApChallengeResult(combo, correct, roundClear)
            }

            public override fun newArray(size: Int): Array<ApChallengeResult?> = arrayOfNulls(size)
        }
    }
}
