/*
 * Maps the JSON reply for a created flash card set.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * flashCardContent is the only var here, so it can be replaced after parsing.
 */
data class CreateFlashCardResult(
    @SerializedName("setId") val setId: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("content") var flashCardContent: String = ""
) : Serializable
