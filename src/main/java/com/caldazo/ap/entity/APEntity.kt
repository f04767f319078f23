/*
 * Models a question with its id, position, answer and a list of Option choices, filled by Gson
 * from the serialized names and passed between Android components as a Parcelable. writeToParcel
 * and EntityCreator share one layout. Each nullable number, and the option list, is preceded by an
 * int presence flag, and the list also by its size. Each Option then writes its own fields. A
 * Parcel carries no field names, so the reads must consume values in exactly the written order,
 * and one skipped int shifts every later value.
 */
package com.caldazo.ap.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
data class APEntity(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("answer")
    var answer: Int? = null,
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("options")
    var options: List<Option>? = emptyList()
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<APEntity> = EntityCreator()
    }

    class EntityCreator : Parcelable.Creator<APEntity> {
        override fun createFromParcel(parcel: Parcel): APEntity {
            return APEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // list size precedes the items
                    val size = parcel.readInt()
                    // For example, a flag of 1 followed by a size of 2 reads two Options in turn.
                    // A size of 0 gives an empty list, while a flag of 0 gives null.
                    ArrayList<Option>(size).apply {
                        var i = 0
                        while (i != size) {
                            add(Option.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<APEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each nullable value is preceded by a presence flag: 0 for null, 1 otherwise
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        if (index == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(index!!)
        }
        if (answer == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(answer!!)
        }
        dest.writeString(question)
        // options defaults to an empty list, not null, so an entity built with defaults writes
        // flag 1 and size 0, and it reads back as an empty list.
        if (options == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(options!!.size)
            options!!.iterator().let {
                while (it.hasNext()) {
                    val next = it.next()
                    next.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * Option writes clickable as one int (1 for true, 0 for false), then content, then three ints.
     * It needs no presence flags, because only content can be null and writeString handles that.
     */
    @Keep
    data class Option(
        @SerializedName("clickable")
        var clickable: Boolean = true,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("heartNum")
        var heartNum: Int = 0,
        @SerializedName("index")
        var index: Int = 0
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Option> = OptionCreator()
        }

        class OptionCreator : Parcelable.Creator<Option> {

            override fun createFromParcel(parcel: Parcel): Option {
                return Option(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (clickable) 1 else 0)
            dest.writeString(content)
            dest.writeInt(status)
            dest.writeInt(heartNum)
            dest.writeInt(index)
        }
    }
}
