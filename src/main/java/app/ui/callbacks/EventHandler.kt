package app.ui.callbacks

/**
 * id is stored but never read by invoke.
 */
class EventHandler(val id: Int) : (Any?) -> Any {
    // Every variant ignores its event and only returns Unit.
    override fun invoke(arg: Any?): Any {
        return Unit
    }
}
