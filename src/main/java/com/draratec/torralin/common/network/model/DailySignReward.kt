/*
 * Holds a sign-in reward that Gson can read and that can be passed in a Parcel. writeToParcel and
 * the creator must use the same int order: reward, g4t, success.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailySignReward(
    @SerializedName("reward") val reward: Int,
    @SerializedName("g4t") val g4t: Int,
    @SerializedName("success") val success: Boolean = false
) : Parcelable {

    companion object {

        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DailySignReward> = DailySignRewardCreator()
    }

    val realReward: Int get() {
        // Uses g4t when it is positive and reward otherwise: g4t 0 with reward 5 gives 5, and g4t
        // 3 gives 3.
        return if (g4t <= 0) reward else g4t
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parcelable接口的方法
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(this.reward)
        dest.writeInt(this.g4t)
        // Writes success as 1 or 0; on reading, any nonzero value counts as true.
        dest.writeInt(if (this.success) 1 else 0)
    }

    class DailySignRewardCreator : Parcelable.Creator<DailySignReward> {
        override fun createFromParcel(parcel: Parcel): DailySignReward {
            return DailySignReward(
                reward = parcel.readInt(),
                g4t = parcel.readInt(),
                success = parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<DailySignReward?> {
            return arrayOfNulls(i)
        }
    }
}
