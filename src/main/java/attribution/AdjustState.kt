package attribution

/** Whether the Adjust attribution SDK has been started (set once Adjust.onCreate returns). */
object AdjustState {
    @Volatile
    var isInitialized = false
}
