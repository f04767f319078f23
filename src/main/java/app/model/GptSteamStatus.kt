/*
 * Holds a status code and msg text, each null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GptSteamStatus(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("msg") val msg: String? = null
) : Serializable
