package chat

/** Whether a message row shows its actions (copy, like, regenerate); the chat's own greeting hides them. */
enum class ActionVisibility(val value: Int) {
    SHOW(0), HIDE(1)
}
