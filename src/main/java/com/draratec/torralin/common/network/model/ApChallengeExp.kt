/*
 * Holds a count, an exp amount and an optional record exp read from JSON under the SerializedName
 * keys, and copies them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order (count, exp, then the flagged newRecordExp), because a
 * Parcel carries no field names.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ApChallengeExp(
    @SerializedName("count") public final val count: Int,
    @SerializedName("exp") public final val exp: Int,
    @SerializedName("newRecordExp") public final val newRecordExp: Int?,
) : Parcelable {
    /**
     * Writes two ints, then either one int (0) or two ints (1, then the value). For example, count
     * 3, exp 50 and a null newRecordExp write 3, 50, 0.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        val value = this
        dest.writeInt(value.count)
        dest.writeInt(value.exp)
        val recordExp = value.newRecordExp
        // A leading 0 marks a missing value, 1 a present one
        if (recordExp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recordExp)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApChallengeExp) return false
        val value = this
        if (value.count != other.count) return false
        if (value.exp != other.exp) return false
        if (value.newRecordExp != other.newRecordExp) return false
        return true
    }

    public override fun hashCode(): Int {
        val value = this
        var result = value.count
        result = result * 31 + value.exp
        // A null newRecordExp adds 0, so null and 0 hash alike, though equals still tells them
        // apart.
        result = result * 31 + (value.newRecordExp?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        val value = this
        return StringBuilder().apply {
            append("ApChallengeExp(count=")
            append(value.count)
            append(", exp=")
            append(value.exp)
            append(", newRecordExp=")
            append(value.newRecordExp)
            append(')')
        }.toString()
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApChallengeExp> = object :
            Parcelable.Creator<ApChallengeExp> {
            // Reads in the order writeToParcel wrote. The flag int is read first, and the second
            // read happens only when the flag is nonzero, so any flag other than 0 counts as
            // present.
            public override fun createFromParcel(parcel: Parcel): ApChallengeExp = ApChallengeExp(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            public override fun newArray(size: Int): Array<ApChallengeExp?> = arrayOfNulls(size)
        }
    }
}
