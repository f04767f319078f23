/*
 * Carries an optional list of robots and a remote flag, read from JSON by Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the same values in the same order: a presence int, a count, each robot's own parcel data,
 * then the flag as 1 or 0. isRemote defaults to true when absent.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

@Keep
data class RobotResult(
    @field:SerializedName("robots") val robots: List<Robot>? = null,
    @field:SerializedName("isRemote") val isRemote: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0 and reads back as an
        // empty list, not null.
        if (robots == null) dest.writeInt(0) else {
            // Presence marker, then the size, then each robot in order
            dest.writeInt(1)
            dest.writeInt(robots.size)
            for (robot in robots) {
                robot.writeToParcel(dest, flags)
            }
        }
            dest.writeInt(if (isRemote) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RobotResult> {
        override fun createFromParcel(parcel: Parcel): RobotResult {
            return RobotResult(
                robots = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<Robot>(size)
                        repeat(size) {
                            list.add(parcelableCreator<Robot>().createFromParcel(parcel))
                        }
                        list
                    },
                isRemote = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RobotResult?> = arrayOfNulls(size)
    }
}
