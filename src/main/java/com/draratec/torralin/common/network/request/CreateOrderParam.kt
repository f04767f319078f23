/*
 * Request body for creating an order, serialized by Gson and Java-serializable; price,
 * originalPrice and currency have no defaults, so every caller must pass them.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class CreateOrderParam(
    @field:JsonKey("from") var from: Int = 0,
    @field:JsonKey("productId") var productId: Long = 0L,
    @field:JsonKey("offerId") var offerId: String? = null,
    @field:JsonKey("price") var price: Float,
    @field:JsonKey("originalPrice") var originalPrice: Float,
    @field:JsonKey("currency") var currency: String,
    @field:JsonKey("isBackToSchool") var isBackToSchool: Boolean? = null
) : Serializable {
    companion object {
        private const val TYPE_DEBUG: Int = 2
        private const val TYPE_NORMAL: Int = 1
    }
}
