/*
 * Holds one feedback question that Gson maps from JSON through the serialized names, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the same six values in the same order. The nullable plUserAnswer is sent as an int
 * flag, followed by the long only when present. getLearningTaskContent works only on its
 * arguments, not on the object's fields.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackSrcQuestion(
    @SerializedName("answer")
    val answer: Int = 0,
    @SerializedName("explanation")
    val explanation: String? = null,
    /**
     * 答案选项
     */
    @SerializedName("options")
    val options: List<String>? = null,
    /**
     * 题目id
     */
    @SerializedName("probId")
    val probId: Int = 0,
    /**
     * 题干
     */
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("plUserAnswer")
    val plUserAnswer: Long? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackSrcQuestion> = object : Parcelable.Creator<FeedbackSrcQuestion> {
            override fun createFromParcel(parcel: Parcel): FeedbackSrcQuestion {
                // Reads values in exactly the order writeToParcel wrote them, and a flag of 0
                // means plUserAnswer was null.
                return FeedbackSrcQuestion(
                    parcel.readInt(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt(),
                    parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<FeedbackSrcQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Joins the non-null, non-empty parts with newlines. For example, "2+2", "4" and "" give "Q:
     * 2+2\nA: 4". Returns null when all three parts are null or empty.
     */
    fun getLearningTaskContent(question: String?, answer: String?, explanation: String?): String? {
        val learningTaskContentList = mutableListOf<String>()
        question?.takeIf { it.isNotEmpty() }?.let { learningTaskContentList.add("Q: $it") }
        answer?.takeIf { it.isNotEmpty() }?.let { learningTaskContentList.add("A: $it") }
        // The explanation gets no prefix, unlike the question and answer.
        explanation?.takeIf { it.isNotEmpty() }?.let { learningTaskContentList.add(it) }
        return if (learningTaskContentList.isNotEmpty()) {
            learningTaskContentList.joinToString("\n")
        } else {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answer)
        dest.writeString(explanation)
        dest.writeStringList(options)
        dest.writeInt(probId)
        dest.writeString(text)
        val userAnswer: Long? = plUserAnswer
        // The flag comes before the long so createFromParcel knows whether a long follows.
        if (userAnswer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userAnswer)
        }
    }
}
