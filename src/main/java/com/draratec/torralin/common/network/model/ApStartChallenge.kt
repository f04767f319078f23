/*
 * Holds a challenge's state as Gson maps it from JSON keys, and makes it Parcelable by writing
 * fields in a fixed order that createFromParcel reads back in the same order. The units list is
 * flattened into a count plus each unit's own parcel data, so ApChallengeUnit's write and read
 * must also stay symmetric.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApStartChallenge(
    @SerializedName("challengeId")
    val challengeId: Long,
    @SerializedName("chance")
    val chance: Int,
    @SerializedName("maxChance")
    val maxChance: Int,
    @SerializedName("starCount")
    val starCount: Int,
    @SerializedName("starRefresh")
    val starRefresh: Long,
    @SerializedName("units")
    val units: List<ApChallengeUnit>
) : Parcelable {
    /**
     * The field order here is the parcel format, so any added field must be written and read at
     * the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(challengeId)
        parcel.writeInt(chance)
        parcel.writeInt(maxChance)
        parcel.writeInt(starCount)
        parcel.writeLong(starRefresh)
        // Size followed by the units, without per-item null markers
        parcel.writeInt(units.size)
        for (unit in units) {
            unit.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApStartChallenge> {
        override fun createFromParcel(parcel: Parcel): ApStartChallenge {
            val challengeId = parcel.readLong()
            val chance = parcel.readInt()
            val maxChance = parcel.readInt()
            val starCount = parcel.readInt()
            val starRefresh = parcel.readLong()
            val size = parcel.readInt()
            // The capacity comes from the count in the parcel. A count of 0 yields an empty list
            // and no unit reads.
            val units = ArrayList<ApChallengeUnit>(size)
            repeat(size) {
                units.add(ApChallengeUnit.CREATOR.createFromParcel(parcel))
            }
            return ApStartChallenge(challengeId, chance, maxChance, starCount, starRefresh, units)
        }

        override fun newArray(size: Int): Array<ApStartChallenge?> {
            return arrayOfNulls(size)
        }
    }
}
