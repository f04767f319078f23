/*
 * Holds a ranking and a score that Gson maps from JSON and that Android components can pass to
 * each other as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignRank(
    @SerializedName("ranking")
    var ranking: Int = 0,
    @SerializedName("score")
    var score: Int = 0
) : Parcelable {
    /**
     * Writes ranking and then score, and createFromParcel reads them back in that same order, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ranking)
        dest.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion through its name CREATOR; the first int read becomes
     * ranking and the second becomes score.
     */
    companion object CREATOR : Parcelable.Creator<CampaignRank> {
        override fun createFromParcel(parcel: Parcel): CampaignRank {
            return CampaignRank(
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CampaignRank?> {
            return arrayOfNulls(size)
        }
    }
}
