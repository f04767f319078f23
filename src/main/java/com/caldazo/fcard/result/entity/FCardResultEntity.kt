/*
 * Holds a result with correct and total counts, button and tip texts, list items, a question value
 * and a retry flag, which Gson maps from the named JSON keys and which travels between Android
 * components as a Parcelable. encodeData rewrites the question value and items in place before the
 * entity is handed on. writeToParcel and CREATOR have to handle the fields in exactly the same
 * order, or every later field reads as the wrong value.
 */
package com.caldazo.fcard.result.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.base.JsonCodec
import com.google.gson.annotations.SerializedName

/**
 * Class ：[FCardResultEntity]
 */
@Keep
data class FCardResultEntity(
    @SerializedName("correct")
    var correct: Int,

    @SerializedName("total")
    var total: Int,

    @SerializedName("buttonText")
    var buttonText: String? = null,

    @SerializedName("items")
    var items: List<String> = emptyList(),

    @SerializedName("listTip")
    var listTip: String? = null,

    @SerializedName("questionTip")
    var questionTip: String? = null,

    @SerializedName("questionValue")
    var questionValue: String? = null,

    @SerializedName("hideRetry")
    var hideRetry: Boolean = false,
) : Parcelable {

    /**
     * 编码问题值和列表项
     */
    fun encodeData(): FCardResultEntity {
        // This changes this instance instead of making a copy, so a second call encodes the
        // already encoded values again.
        questionValue = JsonCodec.encodeBase64(questionValue)
        items = items.map { JsonCodec.encodeBase64(it) }
        return this
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(correct)
            writeInt(total)
            writeString(buttonText)
            writeStringList(items)
            writeString(listTip)
            writeString(questionTip)
            writeString(questionValue)
            // The boolean is stored as an int, 1 for true and 0 for false, and CREATOR treats any
            // non-zero value as true.
            writeInt(if (hideRetry) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FCardResultEntity> =
            object : Parcelable.Creator<FCardResultEntity> {
                override fun createFromParcel(parcel: Parcel): FCardResultEntity {
                    return FCardResultEntity(
                        correct = parcel.readInt(),
                        total = parcel.readInt(),
                        buttonText = parcel.readString(),
                        items = parcel.createStringArrayList()!!,
                        listTip = parcel.readString(),
                        questionTip = parcel.readString(),
                        questionValue = parcel.readString(),
                        hideRetry = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<FCardResultEntity?> = arrayOfNulls(size)
            }
    }
}
