/*
 * Takes any value, including null, and discards it with no effect.
 */
package app.functional

object IgnoreValueConsumer : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // empty
    }
}
