package flags

/** Whether a signed-in link launch waits for the app-open ad before routing (off: the link is routed at once). */
object AppFlags {
    @JvmStatic var isEnabled = false
}
