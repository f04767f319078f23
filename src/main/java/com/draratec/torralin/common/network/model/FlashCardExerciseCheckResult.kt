/*
 * Holds the correct and total counts for a checked exercise, plus the cards answered wrongly,
 * which Gson reads from the wrongCards field. As a Parcelable, writeToParcel writes both counts,
 * then the card count, then each card through FlashCard's own writer. The creator reads them back
 * in that order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardExerciseCheckResult(
    @SerializedName("correct")
    var correct: Int,
    @SerializedName("total")
    var total: Int,
    @SerializedName("wrongCards")
    var flashCards: MutableList<FlashCard>
) : Parcelable {
    class FlashCardExerciseCheckResultCreator : Parcelable.Creator<FlashCardExerciseCheckResult> {
        override fun createFromParcel(parcel: Parcel): FlashCardExerciseCheckResult {
            val correct = parcel.readInt()
            val total = parcel.readInt()
            // The count written before the cards tells the loop how many FlashCard records follow.
            // For example, 3 reads three definition, term and id groups.
            val cardCount = parcel.readInt()
            val list = ArrayList<FlashCard>(cardCount)
            var i = 0
            while (i != cardCount) {
                list.add(FlashCard.CREATOR.createFromParcel(parcel))
                i++
            }
            return FlashCardExerciseCheckResult(correct, total, list)
        }

        override fun newArray(size: Int): Array<FlashCardExerciseCheckResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(correct)
        dest.writeInt(total)
        val list = flashCards
        dest.writeInt(list.size)
        for (i in list) {
            // Each card is written inline with no separator, so the reader depends on the count
            // alone to know where the list ends.
            i.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = FlashCardExerciseCheckResultCreator()
    }
}
