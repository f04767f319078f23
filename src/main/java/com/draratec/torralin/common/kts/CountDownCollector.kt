/*
 * Emits a countdown from total down to downTo, one value per second.
 */
package com.draratec.torralin.common.kts

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun CountDownCollector(
    total: Int,
    downTo: Int,
    collector: FlowCollector<Int>,
) {
    // If total is below downTo, nothing is emitted. With total 3 and downTo 1, it emits 3, 2 and 1
    // after one-second waits.
    if (total >= downTo) {
        var i = total
        delay(1000)
        while (true) {
            collector.emit(i)
            if (i == downTo) {
                break
            }
            i--
            delay(1000)
        }
    }
}
