/*
 * Reward amounts granted on first login, parsed by Gson and parcelable; the JSON key superAIReward
 * maps to the property superaiReward.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirstLoginReward(

    @SerializedName("reward") val reward: Int,

    @SerializedName("superAIReward") val superaiReward: Int?
) : Parcelable {

    /**
     * The layout is reward, then a flag, then the bonus only when it is present. With reward 5, a
     * null bonus writes 5, 0, while a bonus of 3 writes 5, 1, 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reward)
        // Nullable int is written as a presence flag followed by the value
        if (superaiReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(superaiReward!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirstLoginReward> {
        override fun createFromParcel(parcel: Parcel): FirstLoginReward {
            return FirstLoginReward(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FirstLoginReward?> {
            return arrayOfNulls(size)
        }
    }
}
