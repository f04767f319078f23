/*
 * Carries an inbox entry with a button text, a message and a url, both as Gson-mapped JSON and as
 * a Parcelable for Android components. Its encode method can rewrite all three fields in place.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.caldazo.base.JsonCodec

import com.google.gson.annotations.SerializedName

@Keep
data class InboxEvent(
    @field:SerializedName("btnText") var btnText: String? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("url") var url: String? = null,
) : Parcelable {

    /**
     * Writes the three strings in the order createFromParcel reads them back. Changing either
     * order swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(btnText)
        dest.writeString(message)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces each field with its encoded form, so a second call encodes the already-encoded
     * values again.
     */
    fun encode() {
        btnText = JsonCodec.encodeBase64(btnText)
        message = JsonCodec.encodeBase64(message)
        url = JsonCodec.encodeBase64(url)
    }

    companion object CREATOR : Parcelable.Creator<InboxEvent> {
        override fun createFromParcel(parcel: Parcel): InboxEvent {
            return InboxEvent(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<InboxEvent?> {
            return arrayOfNulls(size)
        }
    }
}
