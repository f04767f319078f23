package api

/** The kind of a history item the bookmark calls take: a conversation (1) or a question (2). */
enum class ApiType(val value: Int) {
    CONVERSATION(1), QUESTION(2);

    fun code(): Int = value
}
