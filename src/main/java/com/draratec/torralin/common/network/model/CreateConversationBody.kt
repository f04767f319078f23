/*
 * Wraps one robot id under the JSON key robotId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateConversationBody(@SerializedName("robotId") val robotId: Long)
