/*
 * Holds a title and an expanded flag that Gson maps by JSON name and that travels between Android
 * components as a Parcelable. writeToParcel and the creator use the same fixed order, title then
 * flag, so reading rebuilds an equal object.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.base.JsonCodec as StringEncoder
import com.google.gson.annotations.SerializedName

@Keep
data class DeepDive(
    @SerializedName("title") var title: String? = null,
    @SerializedName("expanded") var expanded: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces title in place with its StringEncoder.encode result and leaves a null title null;
     * each call encodes the current value again, so a second call encodes the already-encoded
     * text.
     */
    fun encode() {
        title = title?.let { StringEncoder.encode(it) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The Boolean is written as an int, true as 1 and false as 0; the creator reads any
        // nonzero int as true.
        dest.writeInt((if (expanded) 1 else 0))
    }

    class DeepDiveCreator : Parcelable.Creator<DeepDive> {
        override fun createFromParcel(parcel: Parcel): DeepDive {
            return DeepDive(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DeepDive?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepDive> = DeepDiveCreator()
    }
}
