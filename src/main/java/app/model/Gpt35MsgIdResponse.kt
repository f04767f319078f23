/*
 * Maps message, conversation and question ids plus a GptSteamStatus; every field is nullable, so
 * absent keys stay null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Gpt35MsgIdResponse(
    @SerializedName("msgId")
    val msgId: Long? = null,
    @SerializedName("convId")
    val conversionId: Long? = null,
    @SerializedName("questionId")
    val questionId: Long? = null,
    @SerializedName("status")
    val status: GptSteamStatus? = null,
)
