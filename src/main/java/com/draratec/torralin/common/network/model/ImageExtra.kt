/*
 * Carries a width and height pair, read from JSON by Gson and passed between Android components as
 * a hand-written Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageExtra(
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both values are plain ints written width first, which matches createFromParcel, because it
     * fills the constructor by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(this@ImageExtra.width)
            writeInt(this@ImageExtra.height)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageExtra> {
        override fun createFromParcel(parcel: Parcel) = ImageExtra(
            parcel.readInt(),
            parcel.readInt()
        )


        override fun newArray(size: Int) = arrayOfNulls<ImageExtra>(size)
    }
}
