/*
 * Models a paged list's load status as a closed set of four states. Only NotLoading lets the
 * caller set endOfPaginationReached; the other three fix it at false. Each state overrides equals
 * and hashCode, so states compare by kind and flag rather than by identity.
 */
package app.paging

/**
 * Represents the current loading state of a paged list.
 */
sealed class LoadState(
    val endOfPaginationReached: Boolean,
) {

    /**
     * Two NotLoading instances with the same flag are equal, so NotLoading(true) and
     * NotLoading(false) are the only distinct values.
     */
    class NotLoading(
        endOfPaginationReached: Boolean,
    ) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?): Boolean =
            other is NotLoading && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    /**
     * Its flag is always false, so its hashCode equals false.hashCode().
     */
    object Loading : LoadState(false) {
        override fun equals(other: Any?): Boolean =
            other is Loading && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "Loading(endOfPaginationReached=$endOfPaginationReached)"
    }

    /**
     * Equality also depends on error == other.error, and Throwable compares by identity unless a
     * subclass overrides equals, so two separately created exceptions with the same message are
     * not equal.
     */
    class Error(
        val error: Throwable,
    ) : LoadState(false) {
        override fun equals(other: Any?): Boolean =
            other is Error && endOfPaginationReached == other.endOfPaginationReached && error == other.error

        override fun hashCode(): Int = error.hashCode() + endOfPaginationReached.hashCode()

        override fun toString(): String = "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
    }

    /**
     * Its flag is also fixed at false, so its equals and hashCode match Loading's apart from the
     * type check.
     */
    object None : LoadState(false) {
        override fun equals(other: Any?): Boolean =
            other is None && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "None(endOfPaginationReached=$endOfPaginationReached)"
    }
}
