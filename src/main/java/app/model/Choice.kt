/*
 * Holds one entry of a Gson-parsed reply: its index plus delta and message Message values.
 */
package app.model

import com.draratec.torralin.common.network.model.Message
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * these defaults.
 */
data class Choice(
    @SerializedName("index") val index: Int = 0,
    @SerializedName("delta") val delta: Message = Message(),
    @SerializedName("message") val message: Message = Message()
) : Serializable
