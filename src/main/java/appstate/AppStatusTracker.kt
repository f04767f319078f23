package appstate

/** The listeners [AppStateTracker] tells when the app comes to the foreground or goes to the background. */
object AppStatusTracker {
    val listeners get() = AppStateTracker.instance.listeners
}
