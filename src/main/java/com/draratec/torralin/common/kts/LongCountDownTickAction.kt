/*
 * Passes value to onTick right away; the function never suspends itself.
 */
package com.draratec.torralin.common.kts

inline suspend fun LongCountDownTickAction(crossinline onTick: (Long) -> Unit, value: Long) {
    onTick(value)
}
