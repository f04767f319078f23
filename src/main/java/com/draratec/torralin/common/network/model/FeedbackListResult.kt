/*
 * Gson-mapped response wrapper whose feedbackList stays null when the JSON lacks that key.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackListResult(

    @SerializedName("feedbackList") var feedbackList: List<Feedback>?
)
