package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * email is sent as given; nothing here checks its format.
 */
@Keep
data class NewsletterRequest(
    @JsonKey("email")
    val email: String,
)
