/*
 * Carries a group id and a name, both non-null strings, mapped by Gson.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateStudyGroupBody(@SerializedName("groupId") val groupId: String, @SerializedName("name") val name: String)
