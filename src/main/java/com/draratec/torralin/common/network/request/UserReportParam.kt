/*
 * Bundles three JSON fields whose var properties can change after construction, and only gpsAdid
 * accepts null.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserReportParam(
    @SerializedName("tzOffset")
    var tzOffset: Long,
    @SerializedName("fcmToken")
    var fcmToken: String,
    @SerializedName("gpsAdid")
    var gpsAdid: String?,
)
