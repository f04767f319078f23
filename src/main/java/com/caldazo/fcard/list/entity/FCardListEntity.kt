/*
 * Models a card list that is exchanged as JSON through Gson names and passed between Android
 * components as a Parcelable. writeToParcel writes the parcel layout field by field, and
 * ListEntityCreator reads it back in the same order, so the two must change together. formatData
 * rewrites items and title in place through JsonCodec before the data is sent on.
 */
package com.caldazo.fcard.list.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.base.JsonCodec
import com.google.gson.annotations.SerializedName

@Keep
data class FCardListEntity(
    @SerializedName("id")
    var id: Long,
    @SerializedName("items")
    var items: List<String>? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("editable")
    var editable: Boolean? = true,
    @SerializedName("clickable")
    var clickable: Boolean? = true
) : Parcelable {

    /**
     * Replaces each item and the title with their JsonCodec.encodeBase64 form. A null items list
     * becomes an empty list, and calling this twice encodes the values again.
     */
    fun formatData() {
        items = items.orEmpty().map { JsonCodec.encodeBase64(it) }
        title = JsonCodec.encodeBase64(title)
    }

    /** A set the user made (editable), not a system one. */
    fun isUserCreate(): Boolean = editable != false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FCardListEntity> = ListEntityCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeStringList(this.items)
        dest.writeString(this.time)
        dest.writeString(this.title)
        // Each nullable Boolean takes a presence flag and then the value: null writes 0, false
        // writes 1 then 0, and true writes 1 then 1.
        if (this.editable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.editable!!) 1 else 0)
        }

        if (this.clickable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.clickable!!) 1 else 0)
        }
    }

    class ListEntityCreator : Parcelable.Creator<FCardListEntity> {
        override fun createFromParcel(parcel: Parcel): FCardListEntity {
            val id = parcel.readLong()
            val items = parcel.createStringArrayList()
            val time = parcel.readString()
            val title = parcel.readString()
            // The value int is read only when the flag is nonzero, which matches the one or two
            // ints written for each Boolean.
            val editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val clickable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return FCardListEntity(id, items, time, title, editable, clickable)
        }

        override fun newArray(size: Int): Array<FCardListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
