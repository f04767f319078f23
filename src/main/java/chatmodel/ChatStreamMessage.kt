package chatmodel

import kotlinx.serialization.Serializable

/** One piece of a math answer's event stream (the math scenes' payload). */
@Serializable
data class ChatStreamMessage(val content: String = "")
