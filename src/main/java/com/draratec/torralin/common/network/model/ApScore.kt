/*
 * Holds a score mapped by Gson from the correct, rewardExp and total keys, and copies it through a
 * Parcel as three ints.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApScore(
    @SerializedName("correct")
    val correct: Int,
    @SerializedName("rewardExp")
    val rewardExp: Int,
    @SerializedName("total")
    val total: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApScore> {
            override fun createFromParcel(input: Parcel) = input.run {
                ApScore(
                    correct = readInt(),
                    rewardExp = readInt(),
                    total = readInt(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApScore>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The ints are written in the order createFromParcel reads them back. Because all three are
     * Int, swapping two of these lines would quietly exchange their values instead of causing an
     * error.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(correct)
        output.writeInt(rewardExp)
        output.writeInt(total)
    }
}
