/*
 * Request body for changing a user's profile, where every field is nullable and defaults to null,
 * so a caller fills in only the fields it wants to change by using named arguments.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserUpdateRequest(
    @SerializedName("grade")
    val grade: Int? = null,
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("subjects")
    val subjects: List<Int>? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("schoolName")
    val schoolName: String? = null,
    @SerializedName("schoolCity")
    val schoolCity: String? = null,
    @SerializedName("schoolState")
    val schoolState: String? = null,
    @SerializedName("fs")
    val fs: List<Int>? = null,
    @SerializedName("gpa")
    val gpa: Double? = null,
    @SerializedName("yearOfGrad")
    val yearOfGrad: Int? = null,
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("ethnicity")
    val ethnicity: Int? = null,
    @SerializedName("ea")
    val ea: String? = null,
) : Serializable
