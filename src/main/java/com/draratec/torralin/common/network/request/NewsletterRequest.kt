/*
 * Request body submitting one email address under the key email.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsletterRequest(
    @SerializedName("email")
    val email: String,
)
