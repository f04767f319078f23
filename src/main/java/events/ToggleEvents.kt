package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** Asks the Super AI toggles on screen to redraw (after the user's plan or quota changed). */
object ToggleEvents {
    val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
