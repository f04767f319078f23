/*
 * Describes a subject with counters, a name and a list of unit strings, mapped from JSON by Gson
 * and made Parcelable by writing and reading fields in matching order. Unlike the other fields,
 * isExpand is a var, so it can change after parsing and the changed value is what gets parceled.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApSubject(
    @SerializedName("id")
    val id: Long,
    @SerializedName("finish")
    val finish: Int,
    @SerializedName("levelCount")
    val levelCount: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("units")
    val units: List<String>,
    @SerializedName("isExpand")
    var isExpand: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(finish)
        dest.writeInt(levelCount)
        dest.writeString(name)
        dest.writeStringList(units)
        // The flag is stored as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (isExpand) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ApSubject> {
        override fun createFromParcel(parcel: Parcel): ApSubject {
            // 必须按照 writeToParcel 的开始写入的顺序，依次读取
            val id = parcel.readLong()
            val finish = parcel.readInt()
            val levelCount = parcel.readInt()
            // The non-null assertion throws if the parcel held a null name, because the field is
            // declared non-nullable.
            val name = parcel.readString()!!
            val units = parcel.createStringArrayList()!!  // 注意检查null
            val isExpand = parcel.readInt() != 0
            return ApSubject(
                id,
                finish,
                levelCount,
                name,
                units,
                isExpand
            )
        }

        override fun newArray(size: Int): Array<ApSubject?> = arrayOfNulls(size)
    }
}
