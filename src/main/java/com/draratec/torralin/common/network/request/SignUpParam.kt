package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey
import java.io.Serializable

/**
 * Same profile fields as EmailSignUpParam, with a token instead of email and password; provider
 * defaults to 1.
 */
@Keep
data class SignUpParam(
    @SerializedKey("age") val age: Int = 0,
    @SerializedKey("grade") val grade: Int = 0,
    @SerializedKey("intent") val intent: String = "",
    @SerializedKey("name") val name: String = "",
    @SerializedKey("otherSubject") val otherSubject: String = "",
    @SerializedKey("provider") val provider: Int = 1,
    @SerializedKey("reward") val reward: Int = 0,
    @SerializedKey("subjects") val subjects: List<Int> = listOf(),
    @SerializedKey("token") val token: String = "",
) : Serializable
