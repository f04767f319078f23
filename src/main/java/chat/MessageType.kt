package chat

/** Kinds of chat messages as a message's msgType carries them (kept apart from the kinds the Ask page sends). */
enum class MessageType(val value: Int) {
    Greeting(3), Vanish(4)
}
