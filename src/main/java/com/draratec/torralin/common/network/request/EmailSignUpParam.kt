/*
 * Holds email sign-up data: login credentials plus profile fields such as age, grade, intent and
 * subjects. Gson writes each property under the JSON key named in its SerializedName.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Provider defaults to 1 and every other number to 0, so an empty instance still sends provider 1.
 */
@Keep
data class EmailSignUpParam(
    @SerializedName("email") val email: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("age") val age: Int = 0,
    @SerializedName("grade") val grade: Int = 0,
    @SerializedName("intent") val intent: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("otherSubject") val otherSubject: String = "",
    @SerializedName("provider") val provider: Int = 1,
    @SerializedName("reward") val reward: Int = 0,
    @SerializedName("subjects") val subjects: List<Int> = listOf(),
) : Serializable
