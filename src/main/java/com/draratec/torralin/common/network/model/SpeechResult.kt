/*
 * Gson-mapped holder for one optional text field, null when absent.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpeechResult(
    @SerializedName("text")
    var text: String? = null
)
