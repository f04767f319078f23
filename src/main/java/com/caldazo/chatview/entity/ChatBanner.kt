/*
 * Holds a banner's image, link, link text and title, mapped from JSON by Gson under the same
 * names, and writes them to and from an Android Parcel so the banner can be passed between
 * components.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatBanner(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("linkText")
    var linkText: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in a fixed order that createFromParcel reads back in the same
     * order, so changing either order swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(link)
        dest.writeString(linkText)
        dest.writeString(title)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatBanner> = ChatBannerCreator()
    }

    class ChatBannerCreator : Parcelable.Creator<ChatBanner> {
        override fun createFromParcel(parcel: Parcel): ChatBanner {
            return ChatBanner(
                image = parcel.readString(),
                link = parcel.readString(),
                linkText = parcel.readString(),
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatBanner?> {
            return arrayOfNulls(size)
        }
    }

}
