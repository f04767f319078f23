/*
 * Holds an integer id and a type string, mapped by Gson and passable between components as a
 * Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassifyResult(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String
) : Parcelable {
    /**
     * Writes id before type, and createFromParcel depends on this order to rebuild the object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassifyResult> {
        override fun createFromParcel(parcel: Parcel): ClassifyResult {
            // Because of the non-null assertion on readString, a null type in the parcel throws
            // instead of building the object.
            return ClassifyResult(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClassifyResult?> {
            return arrayOfNulls(size)
        }
    }
}
