/*
 * Gson fills this response with the user's tasks, an optional check-in list read from the
 * "dailySignSequence" key, and a task refresh time; Parcelize lets it pass between Android
 * components.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class UserTaskResult(
    @SerializedName("tasks")
    val tasks: List<Task>,
    @SerializedName("dailySignSequence")
    val checkInList: List<CheckInData>?,
    @SerializedName("taskRefreshTime")
    val taskRefreshTime: Long
) : Parcelable
