/*
 * Pairs an internal ad's background and enter button with an optional dedup type, and copies them
 * across a Parcel in that order.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Creative(
    @SerializedName("background")
    val background: InternalAdBackground,
    @SerializedName("enterBtn")
    val enterBtn: AdEnterButton,
    @SerializedName("dedupType")
    val dedupType: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // background and enterBtn are non-null, so they are written with no presence flag and the
        // reader calls their CREATOR directly.
        background.writeToParcel(dest, flags)
        enterBtn.writeToParcel(dest, flags)
        // A null dedupType writes just 0, while a value such as 2 writes 1 then 2.
        if (dedupType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dedupType)
        }
    }

    companion object CREATOR : Parcelable.Creator<Creative> {
        override fun createFromParcel(source: Parcel): Creative {
            return Creative(
                InternalAdBackground.CREATOR.createFromParcel(source),
                AdEnterButton.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<Creative?> {
            return arrayOfNulls(size)
        }
    }
}
