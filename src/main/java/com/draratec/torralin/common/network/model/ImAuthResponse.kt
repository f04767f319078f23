/*
 * Holds an expiry in seconds and a nullable token, read from JSON by Gson and passed between
 * Android components as a hand-written Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImAuthResponse(
    @SerializedName("expireSeconds") var expireSeconds: Long = 0,
    @SerializedName("token") var token: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes expireSeconds and then token, and createFromParcel reads them in the same order, so
     * reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(this@ImAuthResponse.expireSeconds)
            writeString(this@ImAuthResponse.token)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImAuthResponse> {
        override fun createFromParcel(parcel: Parcel) = ImAuthResponse(
            parcel.readLong(),
            parcel.readString()
        )


        override fun newArray(size: Int) = arrayOfNulls<ImAuthResponse>(size)
    }
}
