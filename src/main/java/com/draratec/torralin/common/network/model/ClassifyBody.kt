/*
 * Carries text and a useVision flag, mapped to JSON by Gson and passable between components as a
 * Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassifyBody(
    @SerializedName("text")
    val text: String,
    @SerializedName("useVision")
    val useVision: Boolean
) : Parcelable {
    /**
     * Writes text and then the flag as 1 or 0, and createFromParcel must read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(if (useVision) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassifyBody> {
        override fun createFromParcel(parcel: Parcel): ClassifyBody {
            // readString is asserted non-null, so a parcel whose text slot holds null throws a
            // NullPointerException here.
            return ClassifyBody(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ClassifyBody?> {
            return arrayOfNulls(size)
        }
    }
}
