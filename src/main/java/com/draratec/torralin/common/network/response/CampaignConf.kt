/*
 * Holds campaign week settings that Gson fills from the JSON keys currentWeek, disable and
 * startWeek, and lets them travel through an Android Parcel. writeToParcel writes three ints, and
 * CampaignConfCreator reads them back in the same order, so the two must change together.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CampaignConf(
    @SerializedName("currentWeek")
    var currentWeek: Int = 0,
    @SerializedName("disable")
    var disable: Boolean = false,
    @SerializedName("startWeek")
    var startWeek: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentWeek)
        // disable is stored as 1 or 0, and the creator treats any non-zero int as true.
        dest.writeInt(if (disable) 1 else 0)
        dest.writeInt(startWeek)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignConf> = CampaignConfCreator()
    }

    class CampaignConfCreator : Parcelable.Creator<CampaignConf> {
        /**
         * The three reads match the write order currentWeek, disable, startWeek; swapping them
         * would silently mix up the two week numbers.
         */
        override fun createFromParcel(parcel: Parcel): CampaignConf {
            return CampaignConf(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CampaignConf?> = arrayOfNulls(size)
    }
}
