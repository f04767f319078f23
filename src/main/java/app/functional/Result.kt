/*
 * Models a request state as loading, idle, success with data, or an error paired with its source.
 */
package app.functional

sealed class Result<out T, out R> {

    object Loading : Result<Nothing, Nothing>()

    object Idle : Result<Nothing, Nothing>()

    data class Success<out R>(val data: R) : Result<Nothing, R>()

    data class Error<out T>(val src: T, val error: Throwable) : Result<T, Nothing>() {

        override fun toString(): String = "Error(error=$error, src=$src)"

        /**
         * A null src adds 0, so the hash then equals error.hashCode() times 31.
         */
        override fun hashCode(): Int = error.hashCode() * 31 + (src?.hashCode() ?: 0)
    }
}
