/*
 * Response page of questions plus the id of the next page. It is parceled as nextPageId, the list
 * size, then each ApQuestion written in turn by its own writeToParcel. createFromParcel reads the
 * size and rebuilds the list by calling ApQuestion.CREATOR that many times, so ApQuestion's write
 * and read must keep the same layout for every later entry to line up.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ApChallengeQuestionsResult(
    @SerializedName("nextPageId") public final val nextPageId: Int,
    @SerializedName("questions") public final val questions: List<ApQuestion>,
) : Parcelable {
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        val value = this
        dest.writeInt(value.nextPageId)
        val list = value.questions
        // The size goes first so the reader knows how many ApQuestion entries follow. An empty
        // list writes only 0 after nextPageId.
        dest.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(dest, flags)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApChallengeQuestionsResult) return false
        val value = this
        if (value.nextPageId != other.nextPageId) return false
        if (value.questions != other.questions) return false
        return true
    }

    public override fun hashCode(): Int {
        val value = this
        var result = value.nextPageId
        // equals and hashCode compare the questions element by element and in order, so the same
        // questions in another order make a different result.
        result = result * 31 + value.questions.hashCode()
        return result
    }

    public override fun toString(): String {
        val value = this
        return StringBuilder().apply {
            append("ApChallengeQuestionsResult(nextPageId=")
            append(value.nextPageId)
            append(", questions=")
            append(value.questions)
            append(')')
        }.toString()
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ApChallengeQuestionsResult> = object :
            Parcelable.Creator<ApChallengeQuestionsResult> {
            public override fun createFromParcel(parcel: Parcel): ApChallengeQuestionsResult {
                val nextPageId = parcel.readInt()
                val count = parcel.readInt()
                // The list is presized to count. A count of 0 skips the loop and yields an empty
                // list, and a negative count read from a malformed Parcel makes the ArrayList
                // constructor throw.
                val questions = ArrayList<ApQuestion>(count)
                var index = 0
                while (index != count) {
                    questions.add(ApQuestion.CREATOR.createFromParcel(parcel))
                    index = index + 1
                }
                return ApChallengeQuestionsResult(nextPageId, questions)
            }

            public override fun newArray(size: Int): Array<ApChallengeQuestionsResult?> =
                arrayOfNulls(size)
        }
    }
}
