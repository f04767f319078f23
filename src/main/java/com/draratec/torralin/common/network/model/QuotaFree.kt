/*
 * Carries the optional daily and total Quota values that Gson maps from a free-quota reply. It
 * writes them into a Parcel in a fixed order, and createFromParcel reads them back one field at a
 * time.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class QuotaFree(
    @field:b_2("daily")
    val daily: Quota? = null,
    @field:b_2("total")
    val total: Quota? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a marker int, 0 for null and 1 for present, so the
        // reader knows whether a Quota body follows.
        if (daily == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            daily.writeToParcel(dest, flags)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            total.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuotaFree> {
        override fun createFromParcel(parcel: Parcel): QuotaFree {
            // The named arguments are evaluated top to bottom, so daily's marker and body are read
            // before total's, matching the write order.
            return QuotaFree(
                daily = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                total = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<QuotaFree?> {
            return arrayOfNulls(size)
        }
    }
}
