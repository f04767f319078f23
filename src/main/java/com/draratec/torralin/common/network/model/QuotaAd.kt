/*
 * Holds an ad-quota reply that Gson fills from the keys "isPhilip" and "count". It also writes
 * itself into an Android Parcel so it can pass between components.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class QuotaAd(
    @field:b_2("isPhilip")
    val isUtc8TimeZone: Boolean = false,
    @field:b_2("count")
    val count: Long = 0L
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isUtc8TimeZone) 1 else 0)
        dest.writeLong(count)
    }

    companion object CREATOR : Parcelable.Creator<QuotaAd> {
        override fun createFromParcel(parcel: Parcel): QuotaAd {
            // The read order must match writeToParcel: first the flag int, where any nonzero value
            // means true, then the long.
            return QuotaAd(parcel.readInt() != 0, parcel.readLong())
        }

        override fun newArray(size: Int): Array<QuotaAd?> {
            return arrayOfNulls(size)
        }
    }
}
