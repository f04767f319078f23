package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class FlashCardExerciseQuestion(
    @JsonKey("answer")
    var answer: String?,
    @JsonKey("desc")
    var desc: String?,
    @JsonKey("options")
    var options: MutableList<String>?,
    @JsonKey("question")
    var question: String?,
    @JsonKey("type")
    var type: Int
) : Parcelable {
    class FlashCardExerciseQuestionCreator : Parcelable.Creator<FlashCardExerciseQuestion> {
        override fun createFromParcel(parcel: Parcel): FlashCardExerciseQuestion {
            // Reads back in write order: answer, desc, options, question, type. Null strings come
            // back as null, and a null options list comes back as null rather than empty.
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
     * Any change to this order must be mirrored in createFromParcel, because
     * FlashCardExerciseResult embeds this layout inline.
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
