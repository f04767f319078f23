package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All three fields are var; only gpsAdid may be null.
 */
@Keep
data class UserReportParam(
    @JsonKey("tzOffset")
    var tzOffset: Long,
    @JsonKey("fcmToken")
    var fcmToken: String,
    @JsonKey("gpsAdid")
    var gpsAdid: String?,
)
