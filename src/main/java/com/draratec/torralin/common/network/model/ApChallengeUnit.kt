/*
 * Challenge unit model that Gson fills from the "id" and "name" JSON keys and that can cross an
 * Android Parcel, which stores the id and then the name by position, so ChallengeUnitCreator must
 * read them in that same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApChallengeUnit(
    /**
     * id
     */
    @SerializedName("id")
    val id: Long,
    /**
     * name
     */
    @SerializedName("name")
    val name: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApChallengeUnit> = ChallengeUnitCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    class ChallengeUnitCreator : Parcelable.Creator<ApChallengeUnit> {
        /**
         * A null name read from the parcel throws here because of the non-null assertion.
         */
        override fun createFromParcel(source: Parcel) =
            ApChallengeUnit(
                source.readLong(),
                source.readString()!!,
            )

        override fun newArray(size: Int): Array<ApChallengeUnit?> = arrayOfNulls(size)
    }
}
