/*
 * Holds ad unit lists per placement plus a splash timeout and a preload switch, read from JSON by
 * Gson and copied across a Parcel. writeToParcel and createFromParcel must visit the six fields in
 * the same order. Each nullable scalar is preceded by a 0/1 presence flag so that null survives
 * the round trip.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** 广告配置数据. */
data class AdConfig(
    @SerializedName("rewardedAds")
    val rewardedAds: List<String>,
    @SerializedName("splashAds")
    val splashAds: List<String>,
    @SerializedName("splashAdTimeout")
    val splashAdTimeout: Int?,
    @SerializedName("checkinRewardedAds")
    val checkinRewardedAds: List<String>?,
    @SerializedName("rewardedPreload")
    val rewardedPreload: Boolean?,
    @SerializedName("apMasterRewardedAds")
    val apMasterRewardedAds: List<String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(rewardedAds)
        dest.writeStringList(splashAds)
        // For example, a timeout of 3000 is written as 1 then 3000, while null writes only 0,
        // which the reader's third argument turns back into null.
        if (splashAdTimeout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(splashAdTimeout)
        }
        dest.writeStringList(checkinRewardedAds)
        if (rewardedPreload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (rewardedPreload) 1 else 0)
        }
        dest.writeStringList(apMasterRewardedAds)
    }

    companion object CREATOR : Parcelable.Creator<AdConfig> {
        override fun createFromParcel(source: Parcel): AdConfig {
            return AdConfig(
                source.createStringArrayList()!!,
                source.createStringArrayList()!!,
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                },
                source.createStringArrayList(),
                if (source.readInt() == 0) {
                    null
                } else {
                    // Any nonzero value reads as true, matching the 1 or 0 written for the
                    // Boolean.
                    0 != source.readInt()
                },
                source.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
