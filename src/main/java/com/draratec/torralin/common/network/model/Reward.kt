/*
 * Holds one reward result whose fields Gson maps by name, and makes it Parcelable by hand.
 * writeToParcel writes reward, an optional superAIReward, index and success as ints, and CREATOR
 * reads them back in that same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reward(
    @SerializedName("reward")
    val reward: Int,
    @SerializedName("superAIReward")
    val superaiReward: Int?,
    @SerializedName("index")
    val index: Int,
    @SerializedName("success")
    val success: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reward)
        // A 0/1 marker precedes the optional value
        if (superaiReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(superaiReward)
        }
        parcel.writeInt(index)
        // success is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            // Reads must match the write order. The marker decides whether a second int is read
            // for superaiReward, so ints 1,5 give 5 and 0 gives null.
            return Reward(
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

}
