package app.ui.callbacks

import functions.DismissCallback
import unsigned.UnitValue

/**
 * id is stored but never read by invoke.
 */
class EventHandler(val id: Int) : DismissCallback {
    // Every variant ignores its event and only returns Unit.
    override fun invoke(arg: Any?): Any {
        return UnitValue.INSTANCE
    }
}
