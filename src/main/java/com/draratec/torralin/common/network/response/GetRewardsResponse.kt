/*
 * Holds reward and invite counts parsed by Gson and makes them Parcelable. writeToParcel writes
 * four longs and then the nullable rewardPerInvite, and the creator reads them back in the same
 * order, so the two sequences must stay in step.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetRewardsResponse(
    @SerializedName("rewarded")
    val rewarded: Long,
    @SerializedName("rewardedG4t")
    val rewardedG4t: Long,
    @SerializedName("invited")
    val invited: Long,
    @SerializedName("invites")
    val invites: Long,
    @SerializedName("reward_per_invite")
    val rewardPerInvite: Long?,
) : Parcelable {

    // Falls back to the plain reward when no positive G4T reward is set.
    fun getRealRewarded(): Long = if (rewardedG4t <= 0L) rewarded else rewardedG4t

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rewarded)
        dest.writeLong(rewardedG4t)
        dest.writeLong(invited)
        dest.writeLong(invites)
        // A marker int comes before rewardPerInvite: 0 means null and nothing follows, 1 means a
        // long follows; for example, null writes just 0, while 5 writes 1 then 5.
        if (rewardPerInvite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(rewardPerInvite)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetRewardsResponse> = GetRewardsResponseCreator()
    }

    class GetRewardsResponseCreator : Parcelable.Creator<GetRewardsResponse> {
        override fun createFromParcel(parcel: Parcel) : GetRewardsResponse{
            return GetRewardsResponse(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<GetRewardsResponse?> = arrayOfNulls(size)
    }
}
