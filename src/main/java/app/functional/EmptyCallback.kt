/*
 * Function object that takes no argument and does nothing when invoked.
 */
package app.functional

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
