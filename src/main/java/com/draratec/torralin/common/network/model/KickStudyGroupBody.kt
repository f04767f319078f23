/*
 * Request body with a group id and a user id, sent under the keys groupId and uid.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KickStudyGroupBody(@SerializedName("groupId") val groupId: String, @SerializedName("uid") val uid: String)
