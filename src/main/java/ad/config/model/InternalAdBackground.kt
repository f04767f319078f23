/*
 * Wraps the single image string of an internal ad background for Gson and Parcel transfer.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** 广告背景. */
data class InternalAdBackground(
    @SerializedName("image")
    val image: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<InternalAdBackground> {
        override fun createFromParcel(source: Parcel): InternalAdBackground {
            // The !! makes reading fail with NullPointerException if a null string sits at this
            // position, since image cannot hold null.
            return InternalAdBackground(source.readString()!!)
        }

        override fun newArray(size: Int): Array<InternalAdBackground?> {
            return arrayOfNulls(size)
        }
    }
}
