/*
 * Holds a room's id, name, owner, creation time and expiry time from JSON, and parcels them as two
 * longs followed by three strings.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RoomResult(
    @field:SerializedName("creationTime") val creationTime: Long,
    @field:SerializedName("expireTime") val expireTime: Long,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("ownerId") val ownerId: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(creationTime)
        dest.writeLong(expireTime)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(ownerId)
    }

    companion object CREATOR : Parcelable.Creator<RoomResult> {
        override fun createFromParcel(parcel: Parcel): RoomResult {
            // A Parcel carries no field names, so these reads must follow writeToParcel's exact
            // order: creationTime, expireTime, id, name, ownerId. Reordering either side silently
            // shifts values.
            return RoomResult(
                creationTime = parcel.readLong(),
                expireTime = parcel.readLong(),
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                ownerId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RoomResult?> = arrayOfNulls(size)
    }
}
