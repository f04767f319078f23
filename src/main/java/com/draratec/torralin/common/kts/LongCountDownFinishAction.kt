/*
 * Runs onFinish right away; the function never suspends itself.
 */
package com.draratec.torralin.common.kts

inline suspend fun LongCountDownFinishAction(crossinline onFinish: () -> Unit) {
    onFinish()
}
