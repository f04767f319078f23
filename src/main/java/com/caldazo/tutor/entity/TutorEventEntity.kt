/*
 * Carries one tutor event (an option and a step, their indexes, a boolean value and an image
 * string) between Android components as a Parcelable, with Gson names for JSON. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Each nullable
 * nested object is preceded by an int flag and handed to its own type's parcel code.
 */
package com.caldazo.tutor.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 事件转换实体
 */
@Keep
data class TutorEventEntity(
    @SerializedName("option")
    var option: TutorEntity.Option? = null,
    @SerializedName("optionIndex")
    var optionIndex: Int = 0,
    @SerializedName("optionValue")
    var optionValue: Boolean = false,
    @SerializedName("step")
    var step: TutorEntity.StepItem? = null,
    @SerializedName("stepIndex")
    var stepIndex: Int = 0,
    @SerializedName("imageData")
    var imageData: String? = null
) : Parcelable {

    /**
     * Restores from a parcel in write order; a leading int of 0 means the nested object was null
     * and nothing else was written for it.
     */
    constructor(parcel: Parcel) : this(
        option = if (parcel.readInt() == 0) null else TutorEntity.Option.CREATOR.createFromParcel(parcel),
        optionIndex = parcel.readInt(),
        optionValue = parcel.readInt() != 0,
        step = if (parcel.readInt() == 0) null else TutorEntity.StepItem.CREATOR.createFromParcel(parcel),
        stepIndex = parcel.readInt(),
        imageData = parcel.readString()
    )

    /**
     * Writes a 1 marker then the nested option or step, or a 0 marker alone when it is null, so
     * the reader knows whether to call the nested CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (option == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(optionIndex)
        // Parcel has no boolean slot here, so true is stored as 1 and false as 0; the constructor
        // reads any non-zero int back as true.
        parcel.writeInt(if (optionValue) 1 else 0)
        if (step == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            step!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(stepIndex)
        parcel.writeString(imageData)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return buildString {
            append("TutorEventEntity(")
            append("option=$option, ")
            append("optionIndex=$optionIndex, ")
            append("optionValue=$optionValue, ")
            append("step=$step, ")
            append("stepIndex=$stepIndex, ")
            append("imageData=$imageData")
            append(")")
        }
    }

    /**
     * Named CREATOR so the Android parcel framework can find it when rebuilding instances,
     * including arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TutorEventEntity> {
        override fun createFromParcel(parcel: Parcel): TutorEventEntity {
            return TutorEventEntity(parcel)
        }

        override fun newArray(size: Int): Array<TutorEventEntity?> {
            return arrayOfNulls(size)
        }
    }
}
