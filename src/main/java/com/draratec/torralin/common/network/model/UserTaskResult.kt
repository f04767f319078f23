package com.draratec.torralin.common.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only checkInList is nullable, so callers must handle a missing check-in list; tasks is always
 * present.
 */
@Keep
@Parcelize
data class UserTaskResult(
    @b_2("tasks")
    val tasks: List<Task>,
    @b_2("dailySignSequence")
    val checkInList: List<CheckInData>?,
    @b_2("taskRefreshTime")
    val taskRefreshTime: Long
) : Parcelable
