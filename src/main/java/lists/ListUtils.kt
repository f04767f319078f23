package lists

/** List helpers the screens call in this form. */
object ListUtils {
    /** The first [n] items of [list] (all of them when it is shorter). */
    fun <T> take(n: Int, list: List<T>): List<T> = list.take(n)
}
