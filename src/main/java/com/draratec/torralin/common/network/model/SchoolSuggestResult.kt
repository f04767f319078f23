/*
 * Holds three Gson-mapped lists of School suggestions and carries them through an Android Parcel.
 * Each list is written in field order as a presence flag, which is 0 for null and 1 otherwise.
 * When the list is present, the flag is followed by its size and then each School's own parcel
 * data. createFromParcel reads the same sequence back, so writeToParcel and the creator must keep
 * the same field order and layout.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SchoolSuggestResult(
    @SerializedName("acronymSchools")
    var acronymSchools: MutableList<School>? = null,
    @SerializedName("prefixSchools")
    var prefixSchools: MutableList<School>? = null,
    @SerializedName("substringSchools")
    var substringSchools: MutableList<School>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<SchoolSuggestResult> = object : Creator<SchoolSuggestResult> {
            override fun createFromParcel(parcel: Parcel): SchoolSuggestResult = SchoolSuggestResult(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<School>(size)
                    // Each element is read through School's own creator, so School must consume
                    // exactly what its writeToParcel wrote or every later field misaligns.
                    repeat(size) { list.add(School.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<School>(size)
                    repeat(size) { list.add(School.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<School>(size)
                    repeat(size) { list.add(School.CREATOR.createFromParcel(parcel)) }
                    list
                }
            )

            override fun newArray(size: Int): Array<SchoolSuggestResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the var into a local lets the compiler smart-cast it to non-null for the size
        // and the loop below.
        val acronymSchools = acronymSchools
        if (acronymSchools == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(acronymSchools.size)
            for (school in acronymSchools) {
                school.writeToParcel(dest, flags)
            }
        }
        val prefixSchools = prefixSchools
        if (prefixSchools == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prefixSchools.size)
            for (school in prefixSchools) {
                school.writeToParcel(dest, flags)
            }
        }
        val substringSchools = substringSchools
        if (substringSchools == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(substringSchools.size)
            for (school in substringSchools) {
                school.writeToParcel(dest, flags)
            }
        }
    }
}
