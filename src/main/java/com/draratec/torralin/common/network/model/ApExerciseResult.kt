/*
 * Exercise payload that Gson fills with an exercise id, a star count, a star refresh value and the
 * question list, and that can also travel through a Parcel. writeToParcel writes the three scalar
 * fields first, then the question count, then each question's own fields. ExerciseResultCreator
 * must read them back in exactly that order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApExerciseResult(
    /**
     * id
     */
    @SerializedName("exerciseId")
    val exerciseId: Long,
    /**
     * 星星数量
     */
    @SerializedName("starCount")
    val starCount: Int,
    /**
     * 星星刷新时间
     */
    @SerializedName("starRefresh")
    val starRefresh: Long,
    /**
     * 题目
     */
    @SerializedName("questions")
    val questions: List<ApQuestion>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApExerciseResult> = ExerciseResultCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(exerciseId)
        dest.writeInt(starCount)
        dest.writeLong(starRefresh)
        with(questions) {
            // The count comes first so the creator knows how many ApQuestion records follow; for
            // example, two questions are written as 2 and then two question blocks.
            dest.writeInt(size)
            for (e in this) {
                e.writeToParcel(dest, flags)
            }
        }
    }

    class ExerciseResultCreator : Parcelable.Creator<ApExerciseResult> {
        override fun createFromParcel(source: Parcel) =
            ApExerciseResult(
                source.readLong(),
                source.readInt(),
                source.readLong(),
                ArrayList<ApQuestion>()
                    .apply {
                        // Counts down from the stored size and hands each record to
                        // ApQuestion.CREATOR; a size of 0 leaves the list empty.
                        var size = source.readInt()
                        while (size != 0) {
                            add(ApQuestion.CREATOR.createFromParcel(source))
                            size--
                        }
                    },
            )

        override fun newArray(size: Int): Array<ApExerciseResult?> = arrayOfNulls(size)
    }
}
