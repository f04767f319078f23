/*
 * Carries four optional dialog strings that Gson fills by their serialized names and that pass
 * between Android components as a Parcelable. writeToParcel writes the strings in constructor
 * order, and DialogEntityCreator reads them back in that same order, so both sides must change
 * together.
 */
package com.caldazo.ap.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class APDialogEntity(
    @SerializedName("bottomBtn")
    var bottomBtn: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("smallBtn")
    var smallBtn: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<APDialogEntity> = DialogEntityCreator()
    }

    class DialogEntityCreator : Parcelable.Creator<APDialogEntity> {

        override fun createFromParcel(parcel: Parcel): APDialogEntity {
            // The arguments are positional, so the reads must follow the write order: bottomBtn,
            // content, smallBtn, title. A null string comes back as null.
            return APDialogEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<APDialogEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bottomBtn)
        dest.writeString(content)
        dest.writeString(smallBtn)
        dest.writeString(title)
    }
}
