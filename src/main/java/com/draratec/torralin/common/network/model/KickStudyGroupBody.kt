package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries the group id and the uid, both required.
 */
@Keep
data class KickStudyGroupBody(@b_2("groupId") val groupId: String, @b_2("uid") val uid: String)
