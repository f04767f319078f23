/*
 * Describes the source message that a feedback refers to, read from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackSrcMessage(

    @SerializedName("id") var id: Long = 0,

    @SerializedName("message") var message: String? = null,

    @SerializedName("reply") var reply: String? = null,

    @SerializedName("pic") var pic: String? = null
) : Parcelable {

    /**
     * id goes first as a plain long with no presence flag because it is non-null, and the three
     * strings follow in constructor order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(message)
        parcel.writeString(reply)
        parcel.writeString(pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackSrcMessage> {
        override fun createFromParcel(parcel: Parcel): FeedbackSrcMessage {
            // Reads the fields in write order, and strings written as null come back null.
            return FeedbackSrcMessage(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FeedbackSrcMessage?> {
            return arrayOfNulls(size)
        }
    }
}
