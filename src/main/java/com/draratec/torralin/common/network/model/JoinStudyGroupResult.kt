/*
 * Result of joining a study group: the room details, a room token, a url and the group id, read
 * from JSON and passed between components as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoinStudyGroupResult(@SerializedName("room") val room: RoomResult, @SerializedName("roomToken") val roomToken: String, @SerializedName("url") val url: String, @SerializedName("groupId") val groupId: String) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JoinStudyGroupResult> = object : Parcelable.Creator<JoinStudyGroupResult> {
            override fun createFromParcel(parcel: Parcel): JoinStudyGroupResult {
                // Arguments are evaluated left to right, matching the order in writeToParcel: the
                // nested room first, then token, url and groupId. Each !! throws if its string
                // reads back as null.
                return JoinStudyGroupResult(RoomResult.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<JoinStudyGroupResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        room.writeToParcel(dest, flags)
        dest.writeString(roomToken)
        dest.writeString(url)
        dest.writeString(groupId)
    }

}
