/*
 * Passes value to onTick right away; the function never suspends itself.
 */
package com.draratec.torralin.common.kts

inline suspend fun CountDownTickAction(crossinline onTick: (Int) -> Unit, value: Int) {
    onTick(value)
}
