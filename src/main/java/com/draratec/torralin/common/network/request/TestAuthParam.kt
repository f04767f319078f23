/*
 * Pairs an email and password under fixed JSON keys, and Serializable lets it pass through Java
 * serialization.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class TestAuthParam(

    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
) : Serializable {

}
