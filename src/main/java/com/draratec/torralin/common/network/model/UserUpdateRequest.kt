package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

@Keep
data class UserUpdateRequest(
    @b_2("grade")
    val grade: Int? = null,
    @b_2("age")
    val age: Int? = null,
    @b_2("subjects")
    val subjects: List<Int>? = null,
    @b_2("avatar")
    val avatar: String? = null,
    @b_2("nickname")
    val nickname: String? = null,
    @b_2("schoolName")
    val schoolName: String? = null,
    @b_2("schoolCity")
    val schoolCity: String? = null,
    @b_2("schoolState")
    val schoolState: String? = null,
    @b_2("fs")
    val fs: List<Int>? = null,
    @b_2("gpa")
    val gpa: Double? = null,
    @b_2("yearOfGrad")
    val yearOfGrad: Int? = null,
    @b_2("gender")
    val gender: Int? = null,
    @b_2("ethnicity")
    val ethnicity: Int? = null,
    @b_2("ea")
    val ea: String? = null,
) : Serializable
