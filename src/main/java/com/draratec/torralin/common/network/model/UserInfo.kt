package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike ExtInfo, gpa, yearOfGrad and ethnicity are nullable here, so an absent value stays
 * distinct from 0, while the school strings default to empty rather than null.
 */
@Keep
data class UserInfo(
    @JsonKey("avatar")
    var avatar: String? = null,
    @JsonKey("createdAt")
    var createdAt: Long = 0,
    @JsonKey("gender")
    var gender: Int = 0,
    @JsonKey("nickname")
    var nickname: String? = null,
    @JsonKey("updatedAt")
    var updatedAt: Long = 0,
    @JsonKey("userId")
    var userId: Long = 0,
    @JsonKey("uid")
    var uid: String = "",
    @JsonKey("subjects")
    var subjects: List<Int?>? = null,
    @JsonKey("grade")
    var grade: Int? = null,
    @JsonKey("schoolCity")
    var schoolCity: String = "",
    @JsonKey("schoolName")
    var schoolName: String = "",
    @JsonKey("schoolState")
    var schoolState: String = "",
    @JsonKey("gpa")
    val gpa: Double? = null,
    @JsonKey("fs")
    val fs: List<Int?>? = null,
    @JsonKey("yearOfGrad")
    val yearOfGrad: Int? = null,
    @JsonKey("ea")
    val ea: String? = null,
    @JsonKey("ethnicity")
    var ethnicity: Int? = null,
)
