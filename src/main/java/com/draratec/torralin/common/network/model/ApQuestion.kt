/*
 * Question model that Gson fills from JSON, which can be flattened into a Parcel and turned into
 * an APEntity by covert. The parcel layout is id, explanation, options list and question text.
 * Next come the result count and each result value, then a 0 or 1 marker for index, with the value
 * following only after a 1. QuestionCreator reads everything in that same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.caldazo.ap.entity.APEntity

import com.google.gson.annotations.SerializedName

@Keep
data class ApQuestion(
    /*
     * id
     */
    @SerializedName("id")
    val id: Long,
    /*
     * explanation
     */
    @SerializedName("explanation")
    val explanation: String,
    @SerializedName("options")
    val options: List<String>,
    /*
     * question
     */
    @SerializedName("question")
    val question: String,
    /*
     * result
     */
    @SerializedName("result")
    val result: List<Int>,
    /*
     * index
     */
    @SerializedName("index")
    val index: Int?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApQuestion> = QuestionCreator()
    }

    /**
     * Builds an APEntity where index becomes the entity's index and the first result entry becomes
     * its answer, which is null when result is empty. Options get zero-based positions, so ["A",
     * "B"] yields the options (0, "A") and (1, "B").
     */
    fun covert(): APEntity {
        val id = id
        val questionId = index
        val correct = result.firstOrNull()
        val question = question

        val options = options.mapIndexed { index, option ->
            APEntity.Option(
                index = index,
                content = option
            )
        }
        return APEntity(
            id = id,
            index = questionId,
            answer = correct,
            question = question,
            options = options.toMutableList()
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(explanation)
        dest.writeStringList(options)
        dest.writeString(question)
        // Results are written as a length prefix followed by the raw ints; for example, [2, 3]
        // becomes 2, 2, 3.
        with(result) {
            dest.writeInt(size)
            for (e in this) {
                dest.writeInt(e)
            }
        }
        with(index) {
            if (this == null) {
                dest.writeInt(0)
            } else {
                // presence marker followed by the value
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
    }

    class QuestionCreator : Parcelable.Creator<ApQuestion> {
        /**
         * The string fields and the options list throw on null because of the non-null assertions;
         * a 0 marker in the last slot restores index as null.
         */
        override fun createFromParcel(source: Parcel) =
            ApQuestion(
                source.readLong(),
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readString()!!,
                ArrayList<Int>()
                    .apply {
                        // Reads exactly size ints after the length prefix, matching what
                        // writeToParcel wrote.
                        val size = source.readInt()
                        var i = 0
                        while (i != size) {
                            add(source.readInt())
                            i++
                        }
                    },
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
            )

        override fun newArray(size: Int): Array<ApQuestion?> = arrayOfNulls(size)
    }
}
