/*
 * Pairs an optional RoomResult with an optional list of JoinedUser entries, mapped from the JSON
 * keys room and participants, and carries them through an Android Parcel. writeToParcel puts a 0/1
 * presence flag before each field and a size before the list items, and delegates each element to
 * its own writeToParcel. The CREATOR reads flag, room, flag, size and users back in that order, so
 * both sides must change together.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.draratec.torralin.common.im.entity.JoinedUser
import com.google.gson.annotations.SerializedName

@Keep
data class StudyGroupActive(
    @SerializedName("room")
    val room: RoomResult?,
    @SerializedName("participants")
    val joinedList: MutableList<JoinedUser>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<StudyGroupActive> = object : Creator<StudyGroupActive> {
            override fun createFromParcel(parcel: Parcel): StudyGroupActive = StudyGroupActive(
                if (parcel.readInt() == 0) null else RoomResult.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<JoinedUser>(size)
                    repeat(size) { list.add(JoinedUser.CREATOR.createFromParcel(parcel)) }
                    list
                }
            )

            override fun newArray(size: Int): Array<StudyGroupActive?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (room == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Because room is a val, it smart-casts to non-null here without a local copy.
            room.writeToParcel(dest, flags)
        }
        if (joinedList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(joinedList.size)
            for (user in joinedList) {
                user.writeToParcel(dest, flags)
            }
        }
    }
}
