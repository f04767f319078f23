/*
 * Gson-mapped, parcelable task reward result; realReward returns g4t when it is positive and
 * otherwise the required reward field.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TaskReward(
    @SerializedName("apStarReward") val apStarReward: Long? = null,
    @SerializedName("dailyReward") val dailyReward: Long? = null,
    @SerializedName("g4t") val g4t: Int = 0,
    @SerializedName("reward") val reward: Int,
    @SerializedName("success") val success: Boolean = false,
) : Parcelable {
    /**
     * For example, g4t 0 with reward 5 gives 5, while g4t 3 gives 3.
     */
    val realReward get() = if (g4t > 0) g4t else reward
}
