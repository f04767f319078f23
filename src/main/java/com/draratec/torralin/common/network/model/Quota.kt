/*
 * Holds total and used counts read from JSON and carried through Parcels; writeToParcel writes
 * total then used, and CREATOR reads them back in that order. used is mutable while total is
 * fixed.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Quota(
    @b_2("total")
    val total: Long = 0,
    @b_2("used")
    var used: Long = 0,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(total)
        writeLong(used)
    }

    override fun describeContents() = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android's Parcelable
     * contract needs.
     */
    companion object CREATOR : Parcelable.Creator<Quota> {
        override fun createFromParcel(parcel: Parcel) = Quota(
            parcel.readLong(),
            parcel.readLong()
        )
        override fun newArray(size: Int) = arrayOfNulls<Quota>(size)
    }
}
