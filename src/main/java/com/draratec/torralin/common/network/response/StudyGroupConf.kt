/*
 * Holds two optional group limits that Gson maps from JSON and that Android can pass around as a
 * Parcelable. writeToParcel and createFromParcel must agree on field order and on the 0/1 presence
 * marker written before each value.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudyGroupConf(
    @field:SerializedName("maxParticipants") var maxParticipants: Int? = null,
    @field:SerializedName("maxGroupMembers") var maxGroupMembers: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null value is written as a single 0 marker; a present one goes through the helper with marker 1
            maxParticipants?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            maxGroupMembers?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StudyGroupConf> {
        override fun createFromParcel(parcel: Parcel): StudyGroupConf {
            // Reads happen in constructor-argument order, matching the write order; for example,
            // the ints 1, 8, 0 give maxParticipants 8 and maxGroupMembers null.
            return StudyGroupConf(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StudyGroupConf?> = arrayOfNulls(size)
    }
}
