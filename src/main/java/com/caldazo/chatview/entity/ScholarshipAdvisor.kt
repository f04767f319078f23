/*
 * Carries the button, content, time, title and url texts plus the disable and hidden flags, mapped
 * to JSON keys by Gson and copied across Android Parcels. encode() rewrites the five texts in
 * place with encodeBase64 and leaves both flags as they are. disable is a val, so it cannot change
 * after construction.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.base.encodeBase64
import com.google.gson.annotations.SerializedName

@Keep
data class ScholarshipAdvisor(
    @SerializedName(value = "button")
    var button: String? = null,
    @SerializedName(value = "content")
    var content: String? = null,
    @SerializedName(value = "disable")
    val disable: Boolean = false,
    @SerializedName(value = "time")
    var time: String? = null,
    @SerializedName(value = "title")
    var title: String? = null,
    @SerializedName(value = "url")
    var url: String? = null,
    @SerializedName(value = "hidden")
    var hidden: Boolean = false
) : Parcelable {
    /**
     * Encodes the text fields in place and returns this instance.
     */
    fun encode(): ScholarshipAdvisor {
        // Null fields are skipped, and each call converts the current values again, so calling it
        // twice applies encodeBase64 twice.
        button = button?.encodeBase64()
        time = time?.encodeBase64()
        content = content?.encodeBase64()
        title = title?.encodeBase64()
        url = url?.encodeBase64()
        return this
    }

    /**
     * Reads in writeToParcel's order, with the two booleans at the third and seventh positions as
     * ints. readString() may return null here, which the nullable fields accept.
     */
    private constructor(parcel: Parcel) : this(
        button = parcel.readString(),
        content = parcel.readString(),
        disable = parcel.readInt() != 0,
        time = parcel.readString(),
        title = parcel.readString(),
        url = parcel.readString(),
        hidden = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(button)
        parcel.writeString(content)
        parcel.writeInt(if (disable) 1 else 0)
        parcel.writeString(time)
        parcel.writeString(title)
        parcel.writeString(url)
        // Any non-zero int reads back as true in the constructor above.
        parcel.writeInt(if (hidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScholarshipAdvisor> {
        override fun createFromParcel(parcel: Parcel): ScholarshipAdvisor {
            return ScholarshipAdvisor(parcel)
        }

        override fun newArray(size: Int): Array<ScholarshipAdvisor?> {
            return arrayOfNulls(size)
        }
    }
}
