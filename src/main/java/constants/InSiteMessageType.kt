package constants

/** Kinds of in-site (inbox) messages by the server's `type` code (InSiteMessage.type). */
enum class InSiteMessageType(val type: Int) {
    TEXT(1), IMAGE(2), LINK(3), FEEDBACK(4), ACTIVITY(5), FLASHCARD(6);

    fun value(): Int = type
}
