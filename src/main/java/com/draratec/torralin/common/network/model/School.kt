/*
 * Describes a school by enrolment count, city, state, index, name and a localAdd flag. Gson maps
 * it from JSON, and it is passed between components as a Parcelable. Its Identifiable id is built
 * from the name and index.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.diff.Identifiable
import com.google.gson.annotations.SerializedName

@Keep
data class School(
    @field:SerializedName("enrolledNum") var enrolledNum: Int = 0,
    @field:SerializedName("schoolCity") var schoolCity: String? = null,
    @field:SerializedName("schoolIdx") var schoolIdx: Int = 0,
    @field:SerializedName("schoolName") var schoolName: String? = null,
    @field:SerializedName("schoolState") var schoolState: String? = null,
    @field:SerializedName("localAdd") var localAdd: Boolean = false
) : Parcelable, Identifiable<String> {
    // Derived from name and index; assigning an id has no effect
    override var id: String
        get() {
            // Example: schoolName "North" with schoolIdx 3 gives "North-3", and a null name gives
            // "null-3".
            return "$schoolName-$schoolIdx"
        }
        set(value) {}

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(enrolledNum)
        dest.writeString(this.schoolCity)
        dest.writeInt(this.schoolIdx)
        dest.writeString(schoolName)
        dest.writeString(schoolState)
        // The flag is written as 1 or 0, and any nonzero int reads back as true. All six values
        // must keep this order for createFromParcel.
        dest.writeInt(if (localAdd) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<School> {
        override fun createFromParcel(parcel: Parcel): School {
            return School(
                enrolledNum = parcel.readInt(),
                schoolCity = parcel.readString(),
                schoolIdx = parcel.readInt(),
                schoolName = parcel.readString(),
                schoolState = parcel.readString(),
                localAdd = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<School?> = arrayOfNulls(size)
    }
}
