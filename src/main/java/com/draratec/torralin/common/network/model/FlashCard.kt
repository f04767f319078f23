/*
 * Holds one term with its definition and a numeric id. Gson fills it from JSON by the serialized
 * names, and it crosses Android components as a Parcelable.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCard(
    @SerializedName("definition")
    var definition: String,
    @SerializedName("term")
    var term: String,
    @SerializedName("id")
    var id: Int
) : Parcelable {
    class FlashCardCreator : Parcelable.Creator<FlashCard> {
        override fun createFromParcel(parcel: Parcel): FlashCard {
            // Reads in the same order writeToParcel writes: definition, term, then id. The !!
            // throws if either string slot held null.
            return FlashCard(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<FlashCard?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(definition)
        dest.writeString(term)
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = FlashCardCreator()
    }
}
