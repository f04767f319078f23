/*
 * Maps a user profile from JSON by Gson through the serialized names and has no Parcelable
 * support. Most fields are var and can be changed after parsing, while gpa, fs, yearOfGrad and ea
 * are fixed. Unlike ExtInfo, here gpa, yearOfGrad, ethnicity and grade are nullable, so an absent
 * value stays apart from 0.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * uid and the three school strings default to empty rather than null, while avatar and nickname
 * default to null.
 */
@Keep
data class UserInfo(
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("createdAt")
    var createdAt: Long = 0,
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: Long = 0,
    @SerializedName("userId")
    var userId: Long = 0,
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("subjects")
    var subjects: List<Int?>? = null,
    @SerializedName("grade")
    var grade: Int? = null,
    @SerializedName("schoolCity")
    var schoolCity: String = "",
    @SerializedName("schoolName")
    var schoolName: String = "",
    @SerializedName("schoolState")
    var schoolState: String = "",
    @SerializedName("gpa")
    val gpa: Double? = null,
    @SerializedName("fs")
    val fs: List<Int?>? = null,
    @SerializedName("yearOfGrad")
    val yearOfGrad: Int? = null,
    @SerializedName("ea")
    val ea: String? = null,
    @SerializedName("ethnicity")
    var ethnicity: Int? = null,
)
