/*
 * Request body for Gson with a group id, an inviter and a room id that may be null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoinStudyGroupBody(@SerializedName("groupId") val groupId: String, @SerializedName("roomId") val roomId: String?, @SerializedName("inviter") val inviter: String)
