/*
 * Describes an exercise by name, a long reference id and a url. Gson fills it from JSON, and it is
 * passed between Android components as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardExerciseData(
    @SerializedName("name")
    var name: String,
    @SerializedName("refId")
    var refId: Long,
    @SerializedName("url")
    var url: String,
) : Parcelable {
    class FlashCardExerciseDataCreator : Parcelable.Creator<FlashCardExerciseData> {
        override fun createFromParcel(parcel: Parcel): FlashCardExerciseData {
            // Arguments are read in write order: name, refId, then url. The !! throws a
            // NullPointerException if a string slot held null.
            return FlashCardExerciseData(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlashCardExerciseData?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores values by position without names, so this order must match the reads in the
     * creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(refId)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = FlashCardExerciseDataCreator()
    }
}
