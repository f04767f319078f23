/*
 * Emits total, total - 1 and so on down to 1, each after a one-second delay; nothing when total is
 * 0 or less.
 */
package com.draratec.torralin.common.kts

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun LongCountDownCollector(total: Long, collector: FlowCollector<Long>) {
    var i = total
    while (i > 0) {
        delay(1000)
        collector.emit(i)
        i--
    }
}
