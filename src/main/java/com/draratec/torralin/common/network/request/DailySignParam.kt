/*
 * Request body sending the client's time zone offset as tzOffset.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailySignParam(
    @field:SerializedName("tzOffset") var tzOffset: Long,
)
