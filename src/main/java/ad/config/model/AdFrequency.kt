/*
 * Holds an ad's display interval and its daily maximum as two longs, read by Gson and passable
 * through a Parcel. The Parcel layout is just interval followed by maxPerDay, with no null flags
 * because neither field can be null.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdFrequency
/**
 * Internal, so code outside this module cannot call the constructor directly.
 */
internal constructor(
        @field:SerializedName("interval") val interval: Long,
        @field:SerializedName("maxPerDay") val maxPerDay: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdFrequency> = AdFrequencyCreator()
    }

    class AdFrequencyCreator : Parcelable.Creator<AdFrequency> {
        override fun newArray(size: Int): Array<AdFrequency?> {
            return Array(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): AdFrequency {
            // The first readLong goes to interval because arguments are evaluated left to right,
            // which matches the write order.
            return AdFrequency(
                    parcel.readLong(),
                    parcel.readLong()
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(interval)
        dest.writeLong(maxPerDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InternalAdFrequency(interval=$interval, maxPerDay=$maxPerDay)"
    }

}
