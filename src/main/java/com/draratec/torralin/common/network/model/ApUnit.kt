/*
 * Models a unit with its current level id, its own id, a list of ApLevel entries and an optional
 * name, parsed by Gson and made Parcelable. The level list is written as a count followed by each
 * level's own parcel data, and the nullable name is written last.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApUnit(
    @SerializedName("currentLevelId")
    val currentLevelId: Long,
    @SerializedName("id")
    val id: Long,
    @SerializedName("levels")
    val levels: List<ApLevel>,
    @SerializedName("name")
    val name: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(currentLevelId)
        parcel.writeLong(id)
        // Size followed by the levels, without per-item null markers
        parcel.writeInt(levels.size)
        for (level in levels) {
            level.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so a missing name round-trips as
        // null without an extra marker.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApUnit> {
        override fun createFromParcel(parcel: Parcel): ApUnit {
            val currentLevelId = parcel.readLong()
            val id = parcel.readLong()
            val size = parcel.readInt()
            val levels = ArrayList<ApLevel>(size)
            repeat(size) {
                levels.add(ApLevel.CREATOR.createFromParcel(parcel))
            }
            val name = parcel.readString()
            return ApUnit(currentLevelId, id, levels, name)
        }

        override fun newArray(size: Int): Array<ApUnit?> {
            return arrayOfNulls(size)
        }
    }
}
