/*
 * Request body submitting one invite code under the JSON key code.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InviteRequest(
    @SerializedName("code") val code: String,
)
