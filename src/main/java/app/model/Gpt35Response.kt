/*
 * Parses a reply with top-level id, object, created and code fields, a Choice list and an optional
 * DataResponse.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The object key maps to resultObject because object is a Kotlin keyword.
 */
data class Gpt35Response(
    @SerializedName("id") val id: String = "",
    @SerializedName("object") val resultObject: String = "",
    @SerializedName("created") val created: Int = 0,
    @SerializedName("choices") val choices: List<Choice> = mutableListOf(),
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: DataResponse? = null
)
