/*
 * Runs onFinish right away; the function never suspends itself.
 */
package com.draratec.torralin.common.kts

inline suspend fun CountDownFinishAction(crossinline onFinish: () -> Unit) {
    onFinish()
}
