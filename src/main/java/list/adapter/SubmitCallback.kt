package list.adapter

/** Runs once the differ has committed a submitted list. */
class SubmitCallback(private val committed: () -> Unit, private val adapter: MultiTypeListAdapter<*>) : Runnable {
    override fun run() = committed()
}
