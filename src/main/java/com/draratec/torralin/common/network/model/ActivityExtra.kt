/*
 * Carries a link and per-language button texts, and is parcelled by hand as well as read by Gson.
 * displayBtnText picks the text for the device language, and displayUrl appends the user id to the
 * link.
 */
package com.draratec.torralin.common.network.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.draratec.torralin.common.auth.UserInfoUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class ActivityExtra(
    @SerializedName("bLink")  var bLink: String? = null,
    @SerializedName("bDescEn") var bDescEn: String? = null,
    @SerializedName("bDescEs") var bDescEs: String? = null,
    @SerializedName("bDescPt") var bDescPt: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivityExtra>{
        override fun createFromParcel(parcel: Parcel): ActivityExtra {
            // The read order must match writeToParcel: bLink first, then the En, Es and Pt texts.
            return ActivityExtra(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }
        override fun newArray(size: Int): Array<out ActivityExtra?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bLink)
        parcel.writeString(bDescEn)
        parcel.writeString(bDescEs)
        parcel.writeString(bDescPt)
    }

    override fun describeContents(): Int {
        return 0;
    }

    val displayBtnText: String
        get() = when (Locale.getDefault().language) {
            Locale("es").language -> bDescEs
            Locale("pt").language -> bDescPt
            else -> bDescEn
        }.orEmpty()

    val displayUrl: String
        get() = kotlin.runCatching {
            Uri.parse(bLink)
                .buildUpon()
                .appendQueryParameter("userid", UserInfoUtils.getUserId())
                .build().toString()
        }.getOrDefault(bLink.orEmpty())

}
