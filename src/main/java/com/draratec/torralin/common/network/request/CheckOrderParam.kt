/*
 * Request body for checking a purchase order, serialized by Gson and also Java-serializable; every
 * field except from is nullable and defaults to null.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class CheckOrderParam(
    @field:JsonKey("packageName") var packageName: String? = null,
    @field:JsonKey("productId") var productId: String? = null,
    @field:JsonKey("purchaseToken") var purchaseToken: String? = null,
    @field:JsonKey("obfuscatedExternalAccountId") var obfuscatedAccountId: String? = null,
    @field:JsonKey("obfuscatedExternalProfileId") var obfuscatedProfileId: String? = null,
    @field:JsonKey("from") var from: Int = 1
) : Serializable
