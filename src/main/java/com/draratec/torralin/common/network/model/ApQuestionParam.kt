/*
 * Holds one question session's state (unit, subject, current level, level list, progress counters
 * and optional results) and flattens it into a Parcel so it can pass between Android components.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in exactly the same order, and
 * nested nullable objects are preceded by an int flag of 0 or 1. getNextApLevel uses level and
 * levelList to find the level after the current one.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.ap.entity.APEntity

@Keep
data class ApQuestionParam(
    val unitName: String,
    val subjectName: String,
    val subjectId: Long,
    val level: ApLevel,
    val levelList: List<ApLevel>? = null,
    var currentQuestionIndex: Int = -1,
    var finishCount: Int = 0,
    var questionCount: Int = 0,
    var apEntity: APEntity? = null,
    var apExerciseResult: ApExerciseResult? = null,
    var createConversation: Boolean = true,
    var apSubmitResult: ApSubmitResult? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApQuestionParam> {
            // Fields are read back in the exact order writeToParcel wrote them; reading one out of
            // order shifts every value after it.
            override fun createFromParcel(input: Parcel) = input.run {
                ApQuestionParam(
                    unitName = readString()!!,
                    subjectName = readString()!!,
                    subjectId = readLong(),
                    level = ApLevel.CREATOR.createFromParcel(this),
                    // Presence flag, then the item count, then each item without a per-item flag
                    levelList = if (readInt() == 0) null else {
                        // A list written as flag 1 and size 0 comes back as an empty list rather
                        // than null, so the two cases stay distinct.
                        val size = readInt()
                        ArrayList<ApLevel>(size).apply {
                            repeat(size) { add(ApLevel.CREATOR.createFromParcel(input)) }
                        }
                    },
                    currentQuestionIndex = readInt(),
                    finishCount = readInt(),
                    questionCount = readInt(),
                    apEntity = readParcelable(ApQuestionParam::class.java.classLoader),
                    apExerciseResult = if (readInt() == 0) null else ApExerciseResult.CREATOR.createFromParcel(
                        this
                    ),
                    createConversation = readInt() != 0,
                    apSubmitResult = if (readInt() == 0) null else ApSubmitResult.CREATOR.createFromParcel(
                        this
                    ),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApQuestionParam>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) = output.run {
        writeString(unitName)
        writeString(subjectName)
        writeLong(subjectId)
        level.writeToParcel(this, flags)
        if (levelList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(levelList.size)
            levelList.forEach { it.writeToParcel(this, flags) }
        }
        writeInt(currentQuestionIndex)
        writeInt(finishCount)
        writeInt(questionCount)
        // writeParcelable records a null apEntity by itself, so unlike the fields around it, no
        // presence int comes before it.
        writeParcelable(apEntity, flags)
        if (apExerciseResult == null) {
            writeInt(0)
        } else {
            writeInt(1)
            apExerciseResult!!.writeToParcel(this, flags)
        }

        // Stored as 1 or 0, and the reader treats any non-zero int as true.
        writeInt(if (createConversation) {
            1
        } else {
            0
        })
        if (apSubmitResult == null) {
            writeInt(0)
        } else {
            writeInt(1)
            apSubmitResult!!.writeToParcel(this, flags)
        }
    }

    /**
     * Returns the entry after the first levelList item whose id equals level.id, or null when
     * levelList is null, no id matches, or the match is the last item. Example: with ids [3, 5, 8]
     * and level.id 5, index becomes 1 and the entry with id 8 is returned.
     */
    fun getNextApLevel(): ApLevel? {
        var index = -1
        levelList?.forEachIndexed { i, apLevel ->
            if (index < 0 && level.id == apLevel.id) {
                index = i
            }
        } ?: return null
        if (index >= 0 && index + 1 < levelList.size) {
            return levelList[index + 1]
        }
        return null
    }
}
