package app.model

/** The state of a task (Task.status): not done yet, or done. */
enum class TaskStatus(val value: Int) {
    NORMAL(0), COMPLETE(2);

    // The callers' other names for the value.
    val id: Int get() = value
    val code: Int get() = value
    val raw: Int get() = value
}
