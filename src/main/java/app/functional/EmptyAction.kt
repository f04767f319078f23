/*
 * Function object that takes no argument and does nothing when invoked.
 */
package app.functional

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
