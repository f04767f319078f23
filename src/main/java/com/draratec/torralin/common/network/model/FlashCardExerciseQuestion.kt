/*
 * Describes one exercise question: its text, a description, a list of option strings, an answer,
 * and an int type. Every field except type is nullable, so Gson can leave absent JSON fields as
 * null. The Parcelable code writes the five fields by position, and the creator reads them back in
 * the same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardExerciseQuestion(
    @SerializedName("answer")
    var answer: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("options")
    var options: MutableList<String>?,
    @SerializedName("question")
    var question: String?,
    @SerializedName("type")
    var type: Int
) : Parcelable {
    class FlashCardExerciseQuestionCreator : Parcelable.Creator<FlashCardExerciseQuestion> {
        override fun createFromParcel(parcel: Parcel): FlashCardExerciseQuestion {
            // readString returns null for strings written as null, so these reads need no !!,
            // unlike FlashCard.
            return FlashCardExerciseQuestion(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FlashCardExerciseQuestion?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeStringList accepts a null list, and createStringArrayList returns null for it, so a
     * missing options list stays null after the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        dest.writeString(desc)
        dest.writeStringList(options)
        dest.writeString(question)
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR = FlashCardExerciseQuestionCreator()
    }
}
