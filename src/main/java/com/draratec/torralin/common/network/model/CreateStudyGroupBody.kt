package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both the group id and name are required non-null strings.
 */
@Keep
data class CreateStudyGroupBody(@b_2("groupId") val groupId: String, @b_2("name") val name: String)
