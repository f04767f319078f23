/*
 * Holds a button text and an enable flag, with Gson keys for JSON and a Parcel form made of the
 * string followed by the flag as 1 or 0.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusCard(
    @SerializedName(value = "button")
    var button: String? = null,
    @SerializedName(value = "enable")
    var enable: Boolean = false
) : Parcelable {
    /**
     * Reads button then enable in the order writeToParcel writes them, and a null button
     * round-trips as null.
     */
    private constructor(parcel: Parcel) : this(
        button = parcel.readString(),
        enable = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(button)
        parcel.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusCard> {
        override fun createFromParcel(parcel: Parcel): StatusCard {
            return StatusCard(parcel)
        }

        override fun newArray(size: Int): Array<StatusCard?> {
            return arrayOfNulls(size)
        }
    }
}
