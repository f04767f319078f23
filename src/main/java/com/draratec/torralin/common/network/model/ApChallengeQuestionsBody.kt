/*
 * Request body that names a challenge, a unit and a page of questions. limit defaults to 20 and
 * pageId to 0 when the Kotlin constructor is called without them. Gson serializes it by its
 * SerializedName keys, and it can also pass through an Android Parcel, where writeToParcel and
 * CREATOR must agree on the order long, int, int, long.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ApChallengeQuestionsBody(
    @SerializedName("challengeId") public final val challengeId: Long,
    @SerializedName("limit") public final val limit: Int = 20,
    @SerializedName("pageId") public final val pageId: Int = 0,
    @SerializedName("unitId") public final val unitId: Long,
) : Parcelable {
    /**
     * The order follows the constructor: challengeId, limit, pageId, unitId. Changing it needs the
     * same change in createFromParcel, or every later field reads shifted bytes.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        val value = this
        dest.writeLong(value.challengeId)
        dest.writeInt(value.limit)
        dest.writeInt(value.pageId)
        dest.writeLong(value.unitId)
    }

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApChallengeQuestionsBody) return false
        val value = this
        if (value.challengeId != other.challengeId) return false
        if (value.limit != other.limit) return false
        if (value.pageId != other.pageId) return false
        if (value.unitId != other.unitId) return false
        return true
    }

    public override fun hashCode(): Int {
        val value = this
        // The Long fields go through hashCode, which folds their high and low 32 bits together,
        // while the Int fields are added directly.
        var result = value.challengeId.hashCode()
        result = result * 31 + value.limit
        result = result * 31 + value.pageId
        result = result * 31 + value.unitId.hashCode()
        return result
    }

    public override fun toString(): String {
        val value = this
        return StringBuilder().apply {
            append("ApChallengeQuestionsBody(challengeId=")
            append(value.challengeId)
            append(", limit=")
            append(value.limit)
            append(", pageId=")
            append(value.pageId)
            append(", unitId=")
            append(value.unitId)
            append(')')
        }.toString()
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApChallengeQuestionsBody> = object :
            Parcelable.Creator<ApChallengeQuestionsBody> {
            // Arguments are positional, so the reads must stay long, int, int, long to match
            // writeToParcel. The constructor defaults play no part here because every value comes
            // from the Parcel.
            public override fun createFromParcel(parcel: Parcel): ApChallengeQuestionsBody =
                ApChallengeQuestionsBody(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )

            public override fun newArray(size: Int): Array<ApChallengeQuestionsBody?> =
                arrayOfNulls(size)
        }
    }
}
