/*
 * Holds recognized content with its id, counts and flags, parsed by Gson and sent across Parcels.
 * Nullable numbers are written as a 0/1 presence int followed by the value, and booleans as 1 or
 * 0, so CREATOR must read in the same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathOrcResult (
    @SerializedName("content") var content: String? = null,
    @SerializedName("id") var id: Long? = null,
    @SerializedName("useVision") var useVision: Boolean = false,
    @SerializedName("checkboxCnt") val checkboxCnt: Int? = null,
    @SerializedName("circleCnt") val circleCnt: Int? = null,
    @SerializedName("needSuperAi") val needSuperAi: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MathOrcResult> = object : Parcelable.Creator<MathOrcResult> {
            // Read order is content, flagged id, useVision, flagged checkboxCnt, flagged
            // circleCnt, then needSuperAi, and any nonzero int reads as true.
            override fun createFromParcel(source: Parcel) =
                MathOrcResult(source.readString(), if (source.readInt() == 0) null else source.readLong(), source.readInt() != 0, if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readInt(),
                    source.readInt() != 0)
            override fun newArray(size: Int): Array<MathOrcResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(content)
        // For example, an id of 5 writes 1 and then 5L, while a null id writes only 0, so the
        // reader skips readLong.
        id.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        dest.writeInt(if (useVision) 1 else 0)
        checkboxCnt.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        circleCnt.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        dest.writeInt(if (needSuperAi) 1 else 0)
    }

}
