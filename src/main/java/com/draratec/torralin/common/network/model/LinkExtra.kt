/*
 * Holds an optional title, description and icon string parsed by Gson, and passes them between
 * Android components as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinkExtra(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("icon") var icon: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkExtra> = object : Parcelable.Creator<LinkExtra> {
            // Reads the three strings in the same order writeToParcel writes them, and a null
            // written by writeString comes back as null.
            override fun createFromParcel(source: Parcel) =
                LinkExtra(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<LinkExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(icon)
    }

}
