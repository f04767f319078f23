package prompt

/** A suggested question offered under a new chat: its text and, where it has one, its icon. */
data class PromptItem(
    val text: String,
    val iconId: Int = 0
)
