package app.actions

/**
 * Shared flag of the agent pages: set while the ask guide is still to be shown; the first agent
 * page to initialise clears it.
 */
object AskGuideState {
    @JvmField
    var pendingGuide: Boolean = false
}
