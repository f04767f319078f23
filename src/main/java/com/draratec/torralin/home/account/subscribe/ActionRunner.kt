package com.draratec.torralin.home.account.subscribe

/** Runs the upgrade screen's action for an event of the subscription header. */
class ActionRunner(private val action: (Boolean) -> Unit) {
    fun run(flag: Boolean) = action(flag)
}
