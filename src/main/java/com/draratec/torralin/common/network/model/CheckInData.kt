/*
 * Models one check-in entry with its index, today flag, reward, status and g4t values. Gson reads
 * it from JSON, and Android components can pass it to each other as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckInData(
    @SerializedName("index")
    val index: Int,
    @SerializedName("isToday")
    val isToday: Boolean,
    @SerializedName("reward")
    val reward: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("g4t")
    val g4t: Int,
) : Parcelable {
    /**
     * The field order here must match createFromParcel exactly. All five fields are written as
     * ints, with isToday stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeInt(if (isToday) 1 else 0)
        dest.writeInt(reward)
        dest.writeInt(status)
        dest.writeInt(g4t)
    }

    override fun describeContents(): Int {
        return 0
    }

    // g4t overrides the plain reward when it is positive
    val realReward get() = if (g4t <= 0) reward else g4t

    companion object CREATOR : Parcelable.Creator<CheckInData> {
        /**
         * Reads the fields in write order. Any nonzero int for isToday gives true, so a written 1
         * comes back as true.
         */
        override fun createFromParcel(parcel: Parcel): CheckInData {
            return CheckInData(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CheckInData?> {
            return arrayOfNulls(size)
        }
    }
}
