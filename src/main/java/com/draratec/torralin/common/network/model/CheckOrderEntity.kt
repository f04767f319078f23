/*
 * Holds a nullable order id, Serializable and mapped by Gson through the aliased SerializedName
 * import.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class CheckOrderEntity(
    @JsonKey("id")
    var id: String? = null
): Serializable
