/*
 * Holds the reply text that Gpt35Response reads from its data key.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataResponse(
    @SerializedName("reply") val reply: String = "",
) : Serializable
