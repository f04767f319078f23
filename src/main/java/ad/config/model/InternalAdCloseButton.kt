/*
 * Wraps an internal ad close button's delay, a single Long that goes into a Parcel as one long and
 * comes back from it unchanged.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** 广告关闭按钮. */
data class InternalAdCloseButton(
    @SerializedName("delay")
    val delay: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(delay)
    }

    companion object CREATOR : Parcelable.Creator<InternalAdCloseButton> {
        override fun createFromParcel(source: Parcel): InternalAdCloseButton {
            // Reads the one long that writeToParcel wrote, so no flag or length precedes it.
            return InternalAdCloseButton(source.readLong())
        }

        override fun newArray(size: Int): Array<InternalAdCloseButton?> {
            return arrayOfNulls(size)
        }
    }
}
