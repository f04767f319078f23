/*
 * Pairs an index with an optional APEntity.Option, filled by Gson and passed as a Parcelable. The
 * layout is the index, then a presence flag, then the Option's fields only when the flag is 1, and
 * EventEntityCreator reads the same sequence.
 */
package com.caldazo.ap.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class APEventEntity(
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("option")
    var option: APEntity.Option? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<APEventEntity> = EventEntityCreator()
    }

    class EventEntityCreator : Parcelable.Creator<APEventEntity> {
        override fun createFromParcel(parcel: Parcel): APEventEntity {
            return APEventEntity(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else APEntity.Option.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<APEventEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        if (option == null) dest.writeInt(0) else {
            dest.writeInt(1)
            option!!.writeToParcel(dest, flags)
        }
    }
}
