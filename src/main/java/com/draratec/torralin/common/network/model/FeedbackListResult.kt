package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * feedbackList is nullable, so readers must handle a missing list.
 */
@Keep
data class FeedbackListResult(

    @b_2("feedbackList") var feedbackList: List<Feedback>?
)
