/*
 * Level model that Gson fills from JSON, where the JSON key "index" is stored in the property no,
 * and that passes through a Parcel as five positional fields.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApLevel(
    /**
     * no
     */
    @SerializedName("index")
    val no: Int,
    /**
     * id
     */
    @SerializedName("id")
    val id: Long,
    /**
     * 总数
     */
    @SerializedName("questionCount")
    val questionCount: Int,
    /**
     * 完成数目
     */
    @SerializedName("finishCount")
    val finishCount: Int,
    /**
     * 状态
     */
    @SerializedName("status")
    val status: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApLevel> = LevelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order (no, id, questionCount, finishCount, status) must match the read order
        // in LevelCreator, because a Parcel stores values by position without names.
        dest.writeInt(no)
        dest.writeLong(id)
        dest.writeInt(questionCount)
        dest.writeInt(finishCount)
        dest.writeInt(status)
    }

    class LevelCreator : Parcelable.Creator<ApLevel> {
        /**
         * Reads the same sequence that writeToParcel writes; the constructor arguments are
         * positional, so reordering only one side would put the int values into the wrong fields.
         */
        override fun createFromParcel(source: Parcel) =
            ApLevel(
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
            )

        override fun newArray(size: Int): Array<ApLevel?> = arrayOfNulls(size)
    }
}
