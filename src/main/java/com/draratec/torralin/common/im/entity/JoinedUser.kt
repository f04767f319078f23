/*
 * Describes one user in a meeting's joined list, parsed by Gson and passed between Android
 * components as a Parcelable.
 */
package com.draratec.torralin.common.im.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.ui.layout.l_2
import com.google.gson.annotations.SerializedName

@Keep
data class JoinedUser(
    @SerializedName("userId") val userId: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("nickname") val nickname: String,
) : Parcelable {

    /**
     * Reads the three strings in the order writeToParcel writes them, and the !! throws if any of
     * them comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JoinedUser> {
        override fun createFromParcel(parcel: Parcel): JoinedUser {
            return JoinedUser(parcel)
        }

        override fun newArray(size: Int): Array<JoinedUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Passes nickname and then userId to l_2.g and returns its result.
     */
    fun getName(): String {
        return l_2.g(nickname, userId)
    }

}
