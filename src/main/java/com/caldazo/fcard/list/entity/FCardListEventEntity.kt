/*
 * Models an event on a card list, carrying a sub-position, text, a page index, an optional
 * FCardListEntity and a toast message. In JSON, pageIndex is named "index". writeToParcel and
 * ListEventEntityCreator must keep the same field order.
 */
package com.caldazo.fcard.list.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FCardListEventEntity(
    @SerializedName("subIndex")
    var subIndex: Int = 0,
    @SerializedName("subText")
    var subText: String? = null,
    @SerializedName("index")
    val pageIndex: Int = 1,
    @SerializedName("item")
    var item: FCardListEntity? = null,
    @SerializedName("toast")
    val toast: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FCardListEventEntity> = ListEventEntityCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.subIndex)
        dest.writeString(this.subText)
        dest.writeInt(this.pageIndex)
        // The nested item follows a presence flag and is written inline with its own layout, so
        // FCardListEntity's parcel format is part of this one.
        if (this.item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.item!!.writeToParcel(dest, flags)
        }

        dest.writeString(this.toast)
    }

    class ListEventEntityCreator : Parcelable.Creator<FCardListEventEntity> {
        override fun createFromParcel(parcel: Parcel): FCardListEventEntity {
            val subIndex = parcel.readInt()
            val subText = parcel.readString()
            val index = parcel.readInt()
            val item = if (parcel.readInt() == 0) null else FCardListEntity.CREATOR.createFromParcel(parcel)
            // The toast comes last, so the nested item must be fully consumed before it can be
            // read.
            val toast = parcel.readString()
            return FCardListEventEntity(subIndex, subText, index, item, toast)
        }

        override fun newArray(size: Int): Array<FCardListEventEntity?> {
            return arrayOfNulls(size)
        }
    }
}
