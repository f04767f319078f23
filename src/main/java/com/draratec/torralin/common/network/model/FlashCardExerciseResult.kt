/*
 * Holds a generated exercise: its id, its questions, and optionally the answers given, which
 * default to null. writeToParcel writes the id, then a question count followed by each question's
 * own fields. It then writes a presence flag and, only if the flag is 1, an answer count and the
 * answers. The creator reads this same sequence back.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardExerciseResult(
    @SerializedName("exerciseId")
    var exerciseId: Long,
    @SerializedName("questions")
    var questions: MutableList<FlashCardExerciseQuestion>,
    @SerializedName("userAnswer")
    var userAnswer: MutableList<Int>? = null,
) : Parcelable {
    class FlashCardExerciseResultCreator : Parcelable.Creator<FlashCardExerciseResult> {
        override fun createFromParcel(parcel: Parcel): FlashCardExerciseResult {
            val exerciseId = parcel.readLong()
            val questionCount = parcel.readInt()
            val list = ArrayList<FlashCardExerciseQuestion>(questionCount)
            var questionIndex = 0
            while (questionIndex != questionCount) {
                // Each question consumes its own five fields from the stream, so the questions
                // must be read in full before the answer flag.
                list.add(FlashCardExerciseQuestion.CREATOR.createFromParcel(parcel))
                questionIndex++
            }
            // Stays null unless the presence flag is nonzero, so a result without answers comes
            // back as null rather than empty.
            var userAnswer: ArrayList<Int>? = null
            // A zero marker means the answer list was null
            if (parcel.readInt() != 0) {
                val answerCount = parcel.readInt()
                val arrayList = ArrayList<Int>(answerCount)
                var i = 0
                while (i != answerCount) {
                    arrayList.add(parcel.readInt())
                    i++
                }
                userAnswer = arrayList
            }
            return FlashCardExerciseResult(exerciseId, list, userAnswer)
        }

        override fun newArray(size: Int): Array<FlashCardExerciseResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(exerciseId)
        val list = questions
        dest.writeInt(list.size)
        for (i in list) {
            i.writeToParcel(dest, flags)
        }
        val answers = userAnswer
        if (answers == null) {
            // This keeps a null list distinct from an empty one: null writes only 0, while an
            // empty list writes 1 and then 0.
            dest.writeInt(0)
        } else {
            // For example, answers [2, 0] append 1, 2, 2, 0 after the questions.
            dest.writeInt(1)
            dest.writeInt(answers.size)
            for (answer in answers) {
                dest.writeInt(answer)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = FlashCardExerciseResultCreator()
    }
}
