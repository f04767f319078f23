/*
 * Carries an index and an optional text between components as a Parcelable, written as one int and
 * then one string.
 */
package com.caldazo.fcard.result.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Class ：[FCardResultEventEntity]
 */
@Keep
data class FCardResultEventEntity(
    var index: Int = 0,
    var text: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FCardResultEventEntity> {
            override fun createFromParcel(parcel: Parcel): FCardResultEventEntity {
                // The reads must follow writeToParcel's order, index first and then text; a null
                // text comes back as null.
                return FCardResultEventEntity(
                    index = parcel.readInt(),
                    text = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FCardResultEventEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
