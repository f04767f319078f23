/*
 * Holds a list of in-site messages and an optional conversation id, filled by Gson from the JSON
 * keys messages and convId and passed between Android components as a Parcelable. writeToParcel
 * writes the message count, then each message, then a presence flag and the id. CREATOR reads them
 * back in that same order, so the two methods must change together.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InSiteMessageResult(@SerializedName("messages") var messages: List<InSiteMessage>, @SerializedName("convId") var convId: Long? = null) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InSiteMessageResult> = object : Parcelable.Creator<InSiteMessageResult> {
            override fun createFromParcel(parcel: Parcel): InSiteMessageResult {
                val size = parcel.readInt()
                val messages = ArrayList<InSiteMessage>(size)
                var i = 0
                // Reads exactly the number of messages that was written. Each message reads its
                // own fields from the same parcel, so any mismatch there shifts every later read,
                // including convId.
                while (i != size) {
                    messages.add(InSiteMessage.CREATOR.createFromParcel(parcel))
                    i++
                }
                // A leading 0 marks a missing conversation id
                val convId = if (parcel.readInt() == 0) null else parcel.readLong()
                return InSiteMessageResult(messages, convId)
            }

            override fun newArray(size: Int): Array<InSiteMessageResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val messages = this.messages
        dest.writeInt(messages.size)
        for (message in messages) {
            message.writeToParcel(dest, flags)
        }
        val convId = this.convId
        // Write a presence flag before the nullable conversation id
        if (convId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(convId)
        }
    }

}
