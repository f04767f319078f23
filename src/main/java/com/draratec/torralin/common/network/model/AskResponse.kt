/*
 * Carries the reply text from a JSON body as a Gson-mapped model.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AskResponse(
    @SerializedName("reply")
    val reply: String = ""
)
