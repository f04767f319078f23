package com.draratec.torralin.common.network.response

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class FirebaseTokenResponse(
    @JsonKey("token")
    val token: Token? = null,
    @JsonKey("user")
    val user: User? = null,
    @JsonKey("isFirstLogin")
    val isFirstLogin: Boolean? = null
) : Serializable {

    /**
     * Token and User must stay Serializable because the outer response holds them, and Java
     * serialization throws on any non-serializable field it reaches.
     */
    @Keep
    data class Token(
        @JsonKey("accessExpire")
        val accessExpire: Long,
        @JsonKey("accessToken")
        val accessToken: String? = null,
        @JsonKey("refreshAfter")
        val refreshAfter: Long
    ) : Serializable

    /**
     * Only subjects and grade are var, so only they can change after the object is built.
     */
    @Keep
    data class User(
        @JsonKey("avatar")
        val avatar: String? = null,
        @JsonKey("createdAt")
        val createdAt: Long,
        @JsonKey("gender")
        val gender: Int,
        @JsonKey("nickname")
        val nickname: String? = null,
        @JsonKey("updatedAt")
        val updatedAt: Long,
        @JsonKey("userId")
        val userId: Long,
        @JsonKey("uid")
        val uid: String,
        @JsonKey("subjects")
        var subjects: List<Int>? = null,
        @JsonKey("grade")
        var grade: Int? = null,
    ) : Serializable

}
