/*
 * Models a message record from JSON with a required id and type, plus optional ids, timestamps,
 * text and extra data, and writes it into an Android Parcel by hand. Each nullable Long gets a
 * presence flag before its value, while nullable Strings rely on Parcel's own null handling, so
 * createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InSiteMessage(
    @SerializedName("id")
    var id: Long,
    @SerializedName("msgId")
    var msgId: Long?,
    @SerializedName("updatedAt")
    var updatedTime: Long? = null,
    @SerializedName("createdAt")
    var createdTime: Long? = null,
    @SerializedName("message")
    var message: String?,
    @SerializedName("type")
    var type: Int,
    @SerializedName("extra")
    var extra: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        val msgId = this.msgId
        // A flag of 0 means null and no long follows, while a flag of 1 means a long follows, so a
        // msgId of 42 writes 1 and then 42.
        if (msgId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeLong(msgId)
        }
        val updatedTime = this.updatedTime
        if (updatedTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeLong(updatedTime)
        }
        val createdTime = this.createdTime
        if (createdTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeLong(createdTime)
        }
        dest.writeString(this.message)
        dest.writeInt(this.type)
        dest.writeString(this.extra)
    }

    companion object CREATOR : Parcelable.Creator<InSiteMessage> {
        /**
         * Each inline readInt reads a presence flag, and the arguments follow the write order: id,
         * msgId, updatedTime, createdTime, message, type, extra.
         */
        override fun createFromParcel(parcel: Parcel) = InSiteMessage(
            parcel.readLong(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<InSiteMessage>(size)
    }
}
