/*
 * Writes title, type, bg, icon and theme to a Parcel in that order, and CREATOR reads them back in
 * the same order. Any field change must update both sides together, or values will shift into the
 * wrong fields.
 */
package app.ui

import android.os.Parcel
import android.os.Parcelable

data class OcrTabItem(
    val title: String,
    val type: Int,
    val bg: Int,
    val icon: Int,
    val theme: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeInt(type)
            writeInt(bg)
            writeInt(icon)
            writeInt(theme)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcrTabItem> {
            // The !! on title holds because the constructor requires a non-null title, so a
            // written item never carries a null title.
            override fun createFromParcel(parcel: Parcel) = OcrTabItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            // Returns an array of nulls sized for the caller to fill.
            override fun newArray(size: Int): Array<OcrTabItem?> = arrayOfNulls(size)
        }
    }
}
