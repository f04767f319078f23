/*
 * Holds one flash-card history record, with optional back and front sides plus two flags. The
 * record uses Gson field names for JSON and implements Parcelable by hand. encodeData rewrites
 * each present side's content and button texts through JsonCodec.encodeBase64 in place, so a
 * second call runs the encoder again on text it already changed. The parcel layout is id, a 0/1
 * marker with the back side, a 0/1 marker with the front side, then disabled and defaultSelected,
 * and CREATOR must read in exactly this order.
 */
package com.caldazo.fcard.history.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.caldazo.base.JsonCodec

import com.google.gson.annotations.SerializedName

@Keep
data class FCardHistoryEntity(
    @SerializedName("id") var id: Long,
    @SerializedName("back") var back: ItemEntity? = null,
    @SerializedName("front") var front: ItemEntity? = null,
    @SerializedName("disabled") var disabled: Boolean = false,
    @SerializedName("defaultSelected") var defaultSelected: Boolean = false,
) : Parcelable {
    /**
     * Encodes the content and button texts of both sides in place.
     */
    fun encodeData(): FCardHistoryEntity {
        // apply changes the existing ItemEntity and returns it, so a null side stays null and
        // nothing is encoded for it.
        back = back?.apply {
            content = JsonCodec.encodeBase64(content)
            buttons = buttons.map { JsonCodec.encodeBase64(it) }
        }

        front = front?.apply {
            content = JsonCodec.encodeBase64(content)
            buttons = buttons.map { JsonCodec.encodeBase64(it) }
        }

        return this
    }

    /**
     * Field order here is the wire contract that CREATOR.createFromParcel below reads back, so any
     * change must be made in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)

        // The 0/1 marker tells the reader whether ItemEntity fields follow, so a missing side
        // takes four bytes instead of a nested block.
        if (back == null) dest.writeInt(0) else {
            dest.writeInt(1)
            back?.writeToParcel(dest, flags)
        }

        if (front == null) dest.writeInt(0) else {
            dest.writeInt(1)
            front?.writeToParcel(dest, flags)
        }

        // Parcel has no boolean write here, so each flag goes out as 1 or 0 and is read back with
        // a != 0 check.
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeInt(if (defaultSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class ItemEntity(
        @SerializedName("content") var content: String? = null,
        @SerializedName("quote") var quote: String? = null,
        @SerializedName("editable") var editable: Boolean = true,
        @SerializedName("background") var background: String? = null,
        @SerializedName("textColor") var textColor: String? = null,
        @SerializedName("buttons") var buttons: List<String> = emptyList(),
        @SerializedName("buttonSelect") var buttonSelect: Int = -1,
        @SerializedName("buttonDisable") var buttonDisable: Boolean = false,
    ) : Parcelable {
        /** Another version's form: [options] are the buttons, [index] the chosen one, [buttonSelect] whether one is chosen. */
        constructor(content: String?, quote: String?, editable: Boolean, background: String?, options: List<String>, index: Int, buttonSelect: Boolean) :
            this(content, quote, editable, background, buttons = options, buttonSelect = if (buttonSelect) index else -1)

        /**
         * Fields are written in constructor order so that createFromParcel can pass the reads
         * positionally to the primary constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
            dest.writeString(quote)
            dest.writeInt(if (editable) 1 else 0)
            dest.writeString(background)
            dest.writeString(textColor)
            dest.writeStringList(buttons)
            // Written as a raw Int, so the -1 "none selected" value survives the round trip
            // unchanged.
            dest.writeInt(buttonSelect)
            dest.writeInt(if (buttonDisable) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ItemEntity> {
            override fun createFromParcel(parcel: Parcel): ItemEntity {
                // The list read is non-null-asserted because writeToParcel always writes the
                // non-null buttons list, never a null.
                return ItemEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ItemEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FCardHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): FCardHistoryEntity {
            // Each takeIf consumes the marker Int and reads an ItemEntity only when it is nonzero,
            // which keeps the parcel position aligned with what writeToParcel wrote.
            return FCardHistoryEntity(
                parcel.readLong(),
                parcel.readInt().takeIf { it != 0 }?.let { ItemEntity.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { ItemEntity.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FCardHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
