/*
 * Holds four flags read from JSON, each false by default, and implements Parcelable by hand.
 * writeToParcel stores each flag as an int and createFromParcel reads them back by position, so
 * both must keep the same order.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityConfig(
    @SerializedName("newFeatSurvey")
    val newFeatSurvey: Boolean = false,
    @SerializedName("zombie")
    val zombie: Boolean = false,
    @SerializedName("thanksGiving")
    val thanksGiving: Boolean = false,
    @SerializedName("thankYouLetter")
    val thankYouLetter: Boolean = false
) : Parcelable {

    /**
     * Writes 1 for true and 0 for false, in the order createFromParcel expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (newFeatSurvey) 1 else 0)
        dest.writeInt(if (zombie) 1 else 0)
        dest.writeInt(if (thanksGiving) 1 else 0)
        dest.writeInt(if (thankYouLetter) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActivityConfig> {
        /**
         * Any nonzero int reads as true, and the four reads fill the constructor parameters in
         * declaration order.
         */
        override fun createFromParcel(parcel: Parcel): ActivityConfig {
            return ActivityConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActivityConfig?> {
            return arrayOfNulls(size)
        }
    }
}
