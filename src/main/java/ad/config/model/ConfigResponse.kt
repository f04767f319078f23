/*
 * Bundles the server configuration into one object that Gson fills and that can travel in a
 * Parcel: A/B tests, activity, ad units, internal ad creatives, campaign, invite switch, study
 * group, avatars and profile ad creatives. writeToParcel emits the nine fields in declaration
 * order, with each nullable object behind a 0/1 presence int. createFromParcel reads them back by
 * position into the constructor and hands nested objects to their own CREATOR. A change to any
 * field's type or position has to be made in both methods at once, or every later field is read
 * from the wrong bytes.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.draratec.torralin.common.network.response.ActivityConfig
import com.draratec.torralin.common.network.response.CampaignConf
import com.draratec.torralin.common.network.response.StudyGroupConf
import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    /** A/B test info. */
    @SerializedName("abtest")
    val abtest: List<AbTestInfo>? = emptyList(),
    /** activity 配置. */
    @SerializedName("activity")
    val activity: ActivityConfig? = null,
    @SerializedName("adConf")
    val adConfig: AdConfig? = null,
    @SerializedName("internalAdConf2")
    val internalAdConf: AdConf? = null,
    /** campaign config. */
    @SerializedName("campaignConf")
    val campaignConf: CampaignConf? = null,
    /** 是否启用 InviteCode. */
    @SerializedName("inviteCodeEnabled")
    var inviteCodeEnabled: Boolean = true,
    /** Study group 配置. */
    @SerializedName("studyGroup")
    var studyGroupConf: StudyGroupConf? = null,
    /** avatar 列表. */
    @SerializedName("avatars")
    var avatars: List<String>? = null,
    @SerializedName("profileInternalAdConf")
    val profileInternalAdConf: GameInternalAdConf? = null
) : Parcelable {
    // The names the ad callers read adConfig (ad units per placement) and internalAdConf (creatives) under.
    val adUnitConfig: AdConfig? get() = adConfig
    /**
     * Returns the whole AdConfig, so callers reach the rewarded list through its rewardedAds
     * field.
     */
    val rewardedAds: AdConfig? get() = adConfig
    val adConf: AdConf? get() = internalAdConf

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A list is written as flag, count, then each AbTestInfo record. For two tests that is 1,
        // 2, then long, string, long twice. An empty list writes 1, 0, so it comes back as an
        // empty list rather than null.
        if (abtest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(abtest.size)
            for (element in abtest) {
                element.writeToParcel(dest, flags)
            }
        }
        if (activity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activity.writeToParcel(dest, flags)
        }
        if (adConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adConfig.writeToParcel(dest, flags)
        }
        if (internalAdConf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            internalAdConf.writeToParcel(dest, flags)
        }
        if (campaignConf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            campaignConf.writeToParcel(dest, flags)
        }
        // The Boolean is non-null, so it needs no presence flag: 1 or 0 alone.
        dest.writeInt(if (inviteCodeEnabled) 1 else 0)
        if (studyGroupConf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because studyGroupConf is a var, which Kotlin won't smart-cast
            // after the null check.
            studyGroupConf!!.writeToParcel(dest, flags)
        }
        // Parcel encodes a null list as length -1 and createStringArrayList returns null for it,
        // so avatars needs no separate flag.
        dest.writeStringList(avatars)
        if (profileInternalAdConf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profileInternalAdConf.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfigResponse> {
        override fun createFromParcel(source: Parcel): ConfigResponse {
            return ConfigResponse(
                if (source.readInt() == 0) {
                    null
                } else {
                    val size1 = source.readInt()
                    val iv = ArrayList<AbTestInfo>(size1)
                    var ii = 0
                    // Reads exactly the count that was written, so each AbTestInfo consumes its
                    // own three values before the next one starts.
                    while (ii != size1) {
                        iv.add(AbTestInfo.CREATOR.createFromParcel(source))
                        ii++
                    }
                    iv
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    ActivityConfig.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    AdConfig.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    AdConf.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    CampaignConf.CREATOR.createFromParcel(source)
                },
                0 != source.readInt(),
                if (source.readInt() == 0) {
                    null
                } else {
                    StudyGroupConf.CREATOR.createFromParcel(source)
                },
                source.createStringArrayList(),
                if (source.readInt() == 0) {
                    null
                } else {
                    GameInternalAdConf.CREATOR.createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<ConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
