/*
 * Holds four JSON values and implements Parcelable by hand alongside Serializable. writeToParcel
 * writes an int, two longs and a boolean encoded as an int, and createFromParcel reads the same
 * types in the same order.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

@Keep
data class BackToSchool(
    @JsonKey("remainCount")
    val remainCount: Int,
    @JsonKey("refreshedAt")
    val refreshedAt: Long,
    @JsonKey("endTime")
    val endTime: Long,
    @JsonKey("isLastDay")
    val isLastDay: Boolean
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel reads go by position, so changing a type or the order here shifts every later field
     * unless createFromParcel changes with it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(remainCount)
        dest.writeLong(refreshedAt)
        dest.writeLong(endTime)
        dest.writeInt(if (isLastDay) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BackToSchool> {
        /**
         * Reads back in write order, and any nonzero final int makes isLastDay true.
         */
        override fun createFromParcel(parcel: Parcel): BackToSchool {
            return BackToSchool(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BackToSchool?> = arrayOfNulls(size)
    }
}
