/*
 * Wraps a single count read from the JSON key count and makes it Parcelable by writing and reading
 * that one Int.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LearnHubCount(@SerializedName("count") val count: Int) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LearnHubCount> = object : Parcelable.Creator<LearnHubCount> {
            override fun createFromParcel(parcel: Parcel): LearnHubCount {
                // Reads the one Int that writeToParcel wrote. Any field added to one method must
                // be written and read in the same position in the other.
                return LearnHubCount(parcel.readInt())
            }

            override fun newArray(size: Int): Array<LearnHubCount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }

}
