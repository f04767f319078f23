/*
 * Gson-mapped order fields that can also be Java-serialized.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * answerProductId maps to the JSON key aiProductId and defaults to 0; both string ids may be null.
 */
@Keep
data class CreateOrderEntity(
    @b_2("accountId") var accountId: String? = null,
    @b_2("profileId") var profileId: String? = null,
    @b_2("aiProductId") var answerProductId: Long = 0,
): Serializable
