/*
 * Holds a single "env" string that Gson maps from JSON, and is kept from shrinking.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OrderExternalEntity(
    @b_2("env") var env: String
)
