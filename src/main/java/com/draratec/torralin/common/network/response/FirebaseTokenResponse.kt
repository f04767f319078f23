/*
 * Models a reply made of a token, a user and a first-login flag, each nullable with a null
 * default. The nested Token and User types are also Serializable, because Java serialization of
 * the outer object needs every non-transient field to be serializable.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseTokenResponse(
    @SerializedName("token")
    val token: Token? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("isFirstLogin")
    val isFirstLogin: Boolean? = null
) : Serializable {

    /**
     * accessExpire and refreshAfter are plain longs with no stated unit; only accessToken may be
     * null.
     */
    @Keep
    data class Token(
        @SerializedName("accessExpire")
        val accessExpire: Long,
        @SerializedName("accessToken")
        val accessToken: String? = null,
        @SerializedName("refreshAfter")
        val refreshAfter: Long
    ) : Serializable

    /**
     * subjects and grade are var, so they can be changed after parsing, unlike the other fields;
     * userId and uid are separate fields with different types.
     */
    @Keep
    data class User(
        @SerializedName("avatar")
        val avatar: String? = null,
        @SerializedName("createdAt")
        val createdAt: Long,
        @SerializedName("gender")
        val gender: Int,
        @SerializedName("nickname")
        val nickname: String? = null,
        @SerializedName("updatedAt")
        val updatedAt: Long,
        @SerializedName("userId")
        val userId: Long,
        @SerializedName("uid")
        val uid: String,
        @SerializedName("subjects")
        var subjects: List<Int>? = null,
        @SerializedName("grade")
        var grade: Int? = null,
    ) : Serializable

}
