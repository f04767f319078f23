/*
 * Takes a throwable and its source object and discards both.
 */
package app.functional

object IgnoreErrorHandler : (Throwable, Any?) -> Unit {
    override fun invoke(throwable: Throwable, src: Any?) {
    }
}
