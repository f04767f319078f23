/*
 * Gson-mapped user state where the type code drives the paying, trial and report-type helpers,
 * next to the VIP flag, expiry, profile and extension data.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class UserEntity(
    @JsonKey("expireTime") var expireTime: Long = 0,
    @JsonKey("isVip") var isVip: Boolean = false,
    @JsonKey("user") var user: UserInfo? = null,
    @JsonKey("isEmpty") val isEmpty: Boolean = false,
    @JsonKey("under13") val under13: Int = -1,
    @JsonKey("superAIRewarded") val superAIRewarded: Boolean = false,
    @JsonKey("type") val type: Int = 0, // 1 试用  2 付费
    @JsonKey("ext")
    var ext: UserExtEntity? = null,
    ) {

    fun isPayingUser(): Boolean {
        return type == 2
    }

    fun isTrail(): Boolean {
        return type == 1
    }

    /**
     * A null user, or any gender code other than 1 or 2, yields Other.
     */
    fun getGenderText(): String {
        val gender = user?.gender
        return when (gender) {
            1 -> "Male"
            2 -> "Female"
            else -> "Other"
        }
    }

    /**
     * Shifts the type code up by one, so type 2 reports "3" and the default 0 reports "1".
     */
    fun getReportUserType(): String {
        val reportUserType = type + 1
        return reportUserType.toString()
    }
}
