/*
 * Holds one answer card that Gson builds from JSON by its serialized field names, and lets the
 * card travel between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package com.draratec.torralin.home.ask.voice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoiceCard(
    @SerializedName("title") val title: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("ref_url") val refUrl: String = "",
    @SerializedName("index") val index: Int = -1,
    @SerializedName("link_title") val linkTitle: String = "",
) : Parcelable {
    /** The card's link (its reference page). */
    val linkUrl get() = refUrl

    /**
     * Reads three strings, an int and a string, matching writeToParcel's order; each !! throws if
     * the parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(imageUrl)
            writeString(refUrl)
            writeInt(index)
            writeString(linkTitle)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceCard> {
        override fun createFromParcel(parcel: Parcel): VoiceCard {
            return VoiceCard(parcel)
        }

        override fun newArray(size: Int): Array<VoiceCard?> {
            return arrayOfNulls(size)
        }
    }
}
