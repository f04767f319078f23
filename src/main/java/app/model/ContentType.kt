package app.model

/** How a math tutor session runs: a plain walk-through, the Socratic mode (the chat's socraticType 1), or a game step. */
enum class ContentType(val value: Int) {
    NORMAL(0),
    SOCRATIC(1),
    GAME(2);

    val code: Int get() = value

    fun value(): Int = value
}
