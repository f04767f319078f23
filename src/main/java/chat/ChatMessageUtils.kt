package chat

/** List helpers the screens call in this form. */
object ChatMessageUtils {
    /** A one-item list. */
    fun <T> listOfItem(item: T): List<T> = listOf(item)
}
