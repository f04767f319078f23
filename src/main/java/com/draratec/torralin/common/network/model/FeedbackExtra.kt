/*
 * Holds the reply and source-message details of a feedback entry, filled by Gson from the JSON
 * keys and passed between Android components as a Parcelable. A parcel stores no field names, so
 * writeToParcel and createFromParcel must keep the same field order, and a new field has to go
 * into both at the same position.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackExtra(

    @SerializedName("reply") var reply: String? = null,

    @SerializedName("replyTime") var replyTime: Long? = null,

    @SerializedName("feedbackTime") var feedbackTime: Long? = null,

    @SerializedName("pics") var pics: List<String>? = null,

    @SerializedName("feedbackCategory") var feedbackCategory: Int = 0,

    @SerializedName("srcMessage") var srcMessage: String? = null,

    @SerializedName("srcMessagePic") var srcMessagePic: String? = null,

    @SerializedName("srcMessageReply") var srcMessageReply: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order, so createFromParcel can pass its reads straight to
     * the constructor by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reply)
        // Nullable longs are written as a presence flag followed by the value
        if (replyTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because replyTime is a var, and Kotlin will not smart-cast a
            // mutable property after a null check.
            parcel.writeLong(replyTime!!)
        }
        if (feedbackTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(feedbackTime!!)
        }
        parcel.writeStringList(pics)
        parcel.writeInt(feedbackCategory)
        parcel.writeString(srcMessage)
        parcel.writeString(srcMessagePic)
        parcel.writeString(srcMessageReply)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackExtra> {
        override fun createFromParcel(parcel: Parcel): FeedbackExtra {
            return FeedbackExtra(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FeedbackExtra?> {
            return arrayOfNulls(size)
        }
    }
}
