package model

/** Which of an agent's stock messages the server gives: the ones shown before sign-in. */
enum class MessageScene(val value: String) {
    UN_LOGIN_MESSAGE("un_login")
}

/** A message row's new text and state (3: still being made). */
data class MessageUpdate(val content: String, val state: Int)
