/*
 * Reply to an answer submission. It carries chance counters, correct and finished counts, a
 * combo-record flag, the nested ApChallengeResult with its three exp entries, a status code and a
 * next id. It is read from JSON by the SerializedName keys and parceled field by field in
 * constructor order, with the nested result written inline between the flag and status.
 * writeToParcel and CREATOR.createFromParcel must stay in step, because the Parcel holds no names
 * and the nested result varies in length.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ApChallengeSubmitResult(
    @SerializedName("chance") public final val chance: Int,
    @SerializedName("correctCount") public final val correctCount: Int,
    @SerializedName("finishCount") public final val finishCount: Int,
    @SerializedName("maxChance") public final val maxChance: Int,
    @SerializedName("newComboRecord") public final val newComboRecord: Boolean,
    @SerializedName("result") public final val result: ApChallengeResult,
    @SerializedName("status") public final val status: Int,
    @SerializedName("nextId") public final val nextId: Long,
) : Parcelable {
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        val value = this
        dest.writeInt(value.chance)
        dest.writeInt(value.correctCount)
        dest.writeInt(value.finishCount)
        dest.writeInt(value.maxChance)
        // The flag is stored as an int, 1 for true and 0 for false. The reader treats any nonzero
        // int as true.
        dest.writeInt(if (value.newComboRecord) 1 else 0)
        // The nested result takes 9 to 12 ints, depending on how many of its three entries carry
        // newRecordExp, so status and nextId sit at no fixed offset.
        value.result.writeToParcel(dest, flags)
        dest.writeInt(value.status)
        dest.writeLong(value.nextId)
    }

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApChallengeSubmitResult) return false
        val value = this
        if (value.chance != other.chance) return false
        if (value.correctCount != other.correctCount) return false
        if (value.finishCount != other.finishCount) return false
        if (value.maxChance != other.maxChance) return false
        if (value.newComboRecord != other.newComboRecord) return false
        if (value.result != other.result) return false
        if (value.status != other.status) return false
        if (value.nextId != other.nextId) return false
        return true
    }

    public override fun hashCode(): Int {
        val value = this
        var result = value.chance
        result = result * 31 + value.correctCount
        result = result * 31 + value.finishCount
        result = result * 31 + value.maxChance
        // Boolean hashCode gives 1231 for true and 1237 for false, and Long hashCode folds the two
        // 32-bit halves of nextId together. The Int fields are added directly.
        result = result * 31 + value.newComboRecord.hashCode()
        result = result * 31 + value.result.hashCode()
        result = result * 31 + value.status
        result = result * 31 + value.nextId.hashCode()
        return result
    }

    public override fun toString(): String {
        val value = this
        return StringBuilder().apply {
            append("ApChallengeSubmitResult(chance=")
            append(value.chance)
            append(", correctCount=")
            append(value.correctCount)
            append(", finishCount=")
            append(value.finishCount)
            append(", maxChance=")
            append(value.maxChance)
            append(", newComboRecord=")
            append(value.newComboRecord)
            append(", result=")
            append(value.result)
            append(", status=")
            append(value.status)
            append(", nextId=")
            append(value.nextId)
            append(')')
        }.toString()
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApChallengeSubmitResult> = object :
            Parcelable.Creator<ApChallengeSubmitResult> {
            // Arguments are read left to right in the order they were written: four ints, the
            // flag, the nested result, status, then nextId as a long. For example, a flag stored
            // as 0 reads back as false, and a stored 5 would read back as true.
            public override fun createFromParcel(parcel: Parcel): ApChallengeSubmitResult =
                ApChallengeSubmitResult(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    ApChallengeResult.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readLong()
                )

            public override fun newArray(size: Int): Array<ApChallengeSubmitResult?> =
                arrayOfNulls(size)
        }
    }
}
