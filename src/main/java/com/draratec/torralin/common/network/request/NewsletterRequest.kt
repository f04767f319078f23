package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import json.JsonKey

/**
 * email is sent as given; nothing here checks its format.
 */
@Keep
data class NewsletterRequest(
    @JsonKey("email")
    val email: String,
)
