/*
 * Wraps one room id string under the JSON key roomId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteStudyGroupBody(@SerializedName("roomId") val roomId: String)
