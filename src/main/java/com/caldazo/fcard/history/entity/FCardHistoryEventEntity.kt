/*
 * Describes an event on a history card: which side (isFront), the card itself (item), its position
 * (itemIndex) and a button index. The Parcelable layout is isFront, a 0/1 marker followed by the
 * nested FCardHistoryEntity's own layout, then itemIndex and button.
 */
package com.caldazo.fcard.history.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FCardHistoryEventEntity(
    @SerializedName("isFront") var isFront: Boolean = false,
    @SerializedName("item") var item: FCardHistoryEntity? = null,
    @SerializedName("itemIndex") var itemIndex: Int = 0,
    @SerializedName("button") var button: Int = 0,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFront) 1 else 0)
        // The nested entity writes its fields directly into this parcel, so its full layout sits
        // between the marker and itemIndex.
        if (item == null) dest.writeInt(0) else {
            dest.writeInt(1)
            item?.writeToParcel(dest, flags)
        }
        dest.writeInt(itemIndex)
        dest.writeInt(button)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FCardHistoryEventEntity> {
        override fun createFromParcel(parcel: Parcel): FCardHistoryEventEntity {
            // Arguments are evaluated in order, which mirrors writeToParcel read for read.
            return FCardHistoryEventEntity(
                parcel.readInt() != 0,
                parcel.readInt().takeIf { it != 0 }?.let { FCardHistoryEntity.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FCardHistoryEventEntity?> {
            return arrayOfNulls(size)
        }
    }
}
