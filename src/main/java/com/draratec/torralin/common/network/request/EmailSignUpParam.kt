package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey
import java.io.Serializable

/**
 * Email sign-up: credentials plus the profile fields of SignUpParam; provider defaults to 1,
 * everything else to zero or empty.
 */
@Keep
data class EmailSignUpParam(
    @SerializedKey("email") val email: String = "",
    @SerializedKey("password") val password: String = "",
    @SerializedKey("age") val age: Int = 0,
    @SerializedKey("grade") val grade: Int = 0,
    @SerializedKey("intent") val intent: String = "",
    @SerializedKey("name") val name: String = "",
    @SerializedKey("otherSubject") val otherSubject: String = "",
    @SerializedKey("provider") val provider: Int = 1,
    @SerializedKey("reward") val reward: Int = 0,
    @SerializedKey("subjects") val subjects: List<Int> = listOf(),
) : Serializable
