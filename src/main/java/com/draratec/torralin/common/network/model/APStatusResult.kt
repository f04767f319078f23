/*
 * Gson model holding the category list read from the "categories" key.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class APStatusResult(
    @SerializedName("categories") val categories: List<ApCategory>,
)
