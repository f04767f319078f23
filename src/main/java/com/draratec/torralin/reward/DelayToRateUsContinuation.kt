/*
 * Holds inFlightGuard while waiting delay seconds (3 becomes 3000 ms), then marks rate-us complete
 * and fires the trigger.
 */
package com.draratec.torralin.reward

import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.delay

suspend fun EarnViewModel.delayToRateUsComplete(delay: Int) {
    inFlightGuard.set(true)
    delay(delay * 1000L)
    rateUsComplete = true
    rateUsTime = 0
    rateUsTrigger.sendValue(true)
    inFlightGuard.set(false)
}
