package status

/**
 * Where an AP level stands after an answer, as the server's `levelStatus` and the question screen
 * give it: still answering, finished with every answer right, finished with mistakes, or out of hearts.
 */
enum class LevelStatus(val code: Int) {
    NORMAL(0),
    ALL_CORRECT(1),
    HAS_ERROR(2),
    NOT_ENOUGH_USAGE(3);

    fun code(): Int = code

    val value: Int get() = code
}

typealias ApLevelStatus = LevelStatus
