/*
 * Gson-mapped record of six Int fields that is also Parcelable. writeToParcel writes id, limit,
 * finish, status, reward and g4t in that order. The CREATOR reads six ints back positionally into
 * the constructor, so reordering either side silently swaps values.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Task(
    @SerializedName("id")
    val id: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("finish")
    val finish: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("reward")
    val reward: Int,
    @SerializedName("g4t")
    val g4t: Int
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Creator<Task> = object : Creator<Task> {
            override fun createFromParcel(source: Parcel): Task =
                source.run {
                    // Kotlin evaluates the arguments left to right, so each readInt lands in the
                    // parameter matching the write order.
                    Task(
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt()
                    )
                }

            override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)

        }
    }

    /**
     * Prefers g4t whenever it is positive: for example, g4t 0 with reward 5 gives 5, while g4t 3
     * gives 3 regardless of reward.
     */
    val realReward: Int
        get() = if (g4t > 0) g4t else reward

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeInt(limit)
            writeInt(finish)
            writeInt(status)
            writeInt(reward)
            writeInt(g4t)
        }
    }
}
