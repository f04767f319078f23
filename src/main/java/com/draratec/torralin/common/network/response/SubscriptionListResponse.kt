/*
 * Models the JSON reply that lists subscription offers: Gson fills the outer code, data and msg
 * wrapper and the nested offer data by their serialized key names. The nested offer data and its
 * rewards also implement Parcelable by hand. writeToParcel writes the fields and the CREATOR reads
 * them back in the same order, so a change to one must be mirrored in the other. Each nullable
 * field travels as an int presence marker, followed by the value only when the marker is 1.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * The outer wrapper is only Serializable, not Parcelable; data and msg are nullable, so callers
 * must handle their absence.
 */
@Keep
data class SubscriptionListResponse<Data : Parcelable>(
    @JsonKey("code")
    val code: Int,
    @JsonKey("data")
    val data: SubscriptionListData<Data>? = null,
    @JsonKey("msg")
    val msg: String? = null,
) : Serializable {

    /**
     * Data only constrains the list elements; the parcel does not record it, so the CREATOR
     * rebuilds the object as SubscriptionListData<*>.
     */
    @Keep
    data class SubscriptionListData<Data : Parcelable>(
        @JsonKey("list")
        var list: List<Data>? = null,
        @JsonKey("promoEnable")
        var promoEnable: Boolean = false,
        @JsonKey("promoType")
        var promoType: String? = null,
        @JsonKey("promoImage")
        var promoImage: String? = null,
        @JsonKey("hideOriginalPrice")
        var hideOriginalPrice: Boolean = false,
        @JsonKey("vipReward")
        var vipReward: Long = 0,
        @JsonKey("rewards")
        var rewards: Rewards? = null,
        @JsonKey("isTimeLimitPromo")
        var isTimeLimitPromo: Boolean? = null,
        @JsonKey("promoLeftTime")
        var promoLeftTime: Long? = null,
        @JsonKey("trialDays")
        var trialDays: Int = 0,
        @JsonKey("backToSchool")
        var backToSchoolLimit: BackToSchool? = null,
    ) : Serializable, Parcelable {

        /**
         * Six counters travel as six consecutive longs with no field names, so their order must
         * stay identical in writeToParcel and createFromParcel.
         */
        @Keep
        data class Rewards(
            @JsonKey("askAi")
            var askAi: Long = 0,
            @JsonKey("expert")
            var expert: Long = 0,
            @JsonKey("gpt4")
            var gpt4: Long = 0,
            @JsonKey("summary")
            var summary: Long = 0,
            @JsonKey("flashCard")
            var flashCard: Long = 0,
            @JsonKey("gpt4Turbo")
            var gpt4Turbo: Long = 0,
        ) : Serializable, Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Rewards> {
                    override fun createFromParcel(parcel: Parcel): Rewards {
                        // The arguments are positional, so each readLong fills the next
                        // constructor parameter, matching the write order from askAi through
                        // gpt4Turbo.
                        return Rewards(
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readLong()
                        )
                    }

                    override fun newArray(size: Int): Array<Rewards?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(askAi)
                parcel.writeLong(expert)
                parcel.writeLong(gpt4)
                parcel.writeLong(summary)
                parcel.writeLong(flashCard)
                parcel.writeLong(gpt4Turbo)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SubscriptionListData<*>> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): SubscriptionListData<*> {
                    // A 0 marker means the list was null; otherwise the size follows, e.g. markers
                    // 1 and 2 followed by two parcelables yield a two-element list.
                    val list = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<Parcelable?>(size)
                        repeat(size) {
                            // Each element is loaded with this class's class loader, so the
                            // element classes must be reachable from it.
                            list.add(parcel.readParcelable(SubscriptionListData::class.java.classLoader))
                        }
                        list
                    }
                    val promoEnable = parcel.readInt() != 0
                    val promoType = parcel.readString()
                    val promoImage = parcel.readString()
                    val hideOriginalPrice = parcel.readInt() != 0
                    val vipReward = parcel.readLong()
                    // Rewards is read inline with no class name, matching writeToParcel, which
                    // calls rewards.writeToParcel directly after the marker.
                    val rewards = if (parcel.readInt() == 0) null else Rewards.CREATOR.createFromParcel(parcel)
                    // This is a tri-state flag: marker 0 gives null, otherwise a second int holds
                    // the value, so false travels as 1 then 0 and true as 1 then 1.
                    val isTimeLimitPromo = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val promoLeftTime = if (parcel.readInt() == 0) null else parcel.readLong()
                    val trialDays = parcel.readInt()
                    val backToSchool = if (parcel.readInt() == 0) null else BackToSchool.CREATOR.createFromParcel(parcel)
                    // The element list is cast back unchecked because the parcel kept no element
                    // type.
                    return SubscriptionListData(list as List<Parcelable>?, promoEnable, promoType, promoImage, hideOriginalPrice, vipReward, rewards, isTimeLimitPromo, promoLeftTime, trialDays, backToSchool)
                }

                override fun newArray(size: Int): Array<SubscriptionListData<*>?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The fields must be written in exactly the order createFromParcel reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The property is copied to a local so the smart cast to non-null holds for the
            // mutable var.
            val list = list
            if (list == null) {
                parcel.writeInt(0)
            } else {
                // presence marker, then size, then each element
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    parcel.writeParcelable(item, flags)
                }
            }
            // Booleans are written as 1 or 0 and read back as != 0.
            parcel.writeInt(if (promoEnable) 1 else 0)
            parcel.writeString(promoType)
            parcel.writeString(promoImage)
            parcel.writeInt(if (hideOriginalPrice) 1 else 0)
            parcel.writeLong(vipReward)
            val rewards = rewards
            if (rewards == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                rewards.writeToParcel(parcel, flags)
            }
            val isTimeLimitPromo = isTimeLimitPromo
            if (isTimeLimitPromo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isTimeLimitPromo) 1 else 0)
            }
            val promoLeftTime = promoLeftTime
            if (promoLeftTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(promoLeftTime)
            }
            // trialDays is non-nullable, so it is written with no presence marker.
            parcel.writeInt(trialDays)
            val backToSchoolLimit = backToSchoolLimit
            if (backToSchoolLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The value is written inline after the marker, so the reader relies on
                // BackToSchool.CREATOR consuming exactly what this writes.
                backToSchoolLimit.writeToParcel(parcel, flags)
            }
        }
    }
}
