/*
 * Holds a level status, a nested score, a star count and a star refresh value parsed by Gson. When
 * parceled, the score's own data is written inline between levelStatus and starCount, so writer
 * and reader must keep this exact order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApSubmitResult(
    @SerializedName("levelStatus")
    val levelStatus: Int,
    @SerializedName("score")
    val score: ApScore,
    @SerializedName("starCount")
    var starCount: Int,
    @SerializedName("starRefresh")
    val starRefresh: Long
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(levelStatus)
        score.writeToParcel(dest, flags)
        dest.writeInt(starCount)
        dest.writeLong(starRefresh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApSubmitResult> {
        override fun createFromParcel(parcel: Parcel): ApSubmitResult {
            // Kotlin evaluates arguments left to right, so the reads follow the same sequence that
            // writeToParcel used. Reordering them would misalign every later field.
            return ApSubmitResult(
                parcel.readInt(),
                ApScore.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ApSubmitResult?> {
            return arrayOfNulls(size)
        }
    }
}
