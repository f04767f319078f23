/*
 * Wraps one BackToSchool and parcels it by delegating to that class's own writer and CREATOR, with
 * no extra bytes of its own.
 */
package com.draratec.torralin.common.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class BackToSchoolConfig(
    @JsonKey("backToSchool")
    val backToSchool: BackToSchool,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the nested fields inline, so this parcel's layout is exactly the layout of
        // BackToSchool.
        backToSchool.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BackToSchoolConfig> {
        override fun createFromParcel(parcel: Parcel): BackToSchoolConfig {
            // Reads with the nested CREATOR, which consumes the same bytes the nested writer
            // produced.
            return BackToSchoolConfig(BackToSchool.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BackToSchoolConfig?> = arrayOfNulls(size)
    }
}
