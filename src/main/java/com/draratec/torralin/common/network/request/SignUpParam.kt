/*
 * Holds sign-up data sent with a token instead of email and password, carrying the same profile
 * fields as the email form under the same JSON keys.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor; provider
 * starts at 1.
 */
@Keep
data class SignUpParam(
    @SerializedName("age") val age: Int = 0,
    @SerializedName("grade") val grade: Int = 0,
    @SerializedName("intent") val intent: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("otherSubject") val otherSubject: String = "",
    @SerializedName("provider") val provider: Int = 1,
    @SerializedName("reward") val reward: Int = 0,
    @SerializedName("subjects") val subjects: List<Int> = listOf(),
    @SerializedName("token") val token: String = "",
) : Serializable
