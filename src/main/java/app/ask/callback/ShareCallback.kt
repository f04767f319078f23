/*
 * Selector 1 prints the stack trace of its Throwable argument, and every other selector does
 * nothing.
 */
package app.ask.callback

class ShareCallback(val selector: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {}
            1 -> (p1 as Throwable).printStackTrace()
            else -> {}
        }
    }
}
