package base

/** Launch-time flags of this process; [State.skipRouting] keeps a link launch from routing to the link's path. */
object AppLaunchFlag {
    class State {
        @JvmField var skipRouting = false
    }

    @JvmField val state = State()
}
