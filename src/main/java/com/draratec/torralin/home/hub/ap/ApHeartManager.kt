/*
 * Keeps process-wide star state and a seconds countdown. refreshHeart loads the star count and
 * refresh time on the IO dispatcher and posts them to starData, while setStarData posts a known
 * pair directly. startCountdown turns a refresh time in milliseconds into whole seconds left,
 * cancels any earlier ticker, and mirrors every tick in both remainingSeconds and starCount.
 * stopCountdown cancels and resets to -1. ChallengeState turns a starData pair into readiness and
 * a wait time.
 */
package com.draratec.torralin.home.hub.ap

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import util.CountdownTicker
import logging.AppLogger

object ApHeartManager {

    /**
     * Ticker of the running countdown; each start cancels the previous one before replacing it.
     */
    var countdownJob: Job? = null

    // Seconds left until the next star refresh; -1 when no countdown is running.
    var remainingSeconds = 0

    /**
     * Despite the name, receives the remaining countdown seconds, at start and on each tick.
     */
    val starCount = MutableLiveData<Int>()
    /**
     * Star count paired with the next refresh time in epoch milliseconds.
     */
    val starData = MutableLiveData<Pair<Int, Long>>()

    /**
     * Falls back to 0 until a pair has been posted.
     */
    fun currentStarCount(): Int = starData.value?.first ?: 0

    /**
     * Hours are not capped, so 3725 gives "1:02:05" and 90000 gives "25:00:00".
     */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format("%d:%02d:%02d", h, m, s)
    }

    fun refreshHeart() {
        launchOnAppScope(Dispatchers.IO) {
            QuavaRoRepository.getStudyGroups().let {
                starData.sendValue(it.starCount to it.starRefresh)
            }
        }
    }

    fun setStarData(starCount: Int, starRefresh: Long) {
        starData.sendValue(starCount to starRefresh)
    }

    fun startCountdown(refreshTimestamp: Long) {
        // Both times are cut to whole seconds before subtracting, so a refresh at 10500 ms seen at
        // 9900 ms leaves 10 - 9 = 1 second.
        val remaining = refreshTimestamp / 1000 - System.currentTimeMillis() / 1000
        // Cancelled before the early return, so a past timestamp also stops the old ticker.
        countdownJob?.cancel()
        if (remaining <= 0L) {
            remainingSeconds = -1
            return
        }
        val seconds = remaining.toInt()
        remainingSeconds = seconds
        // Posts the first value at once instead of waiting for the first tick.
        starCount.sendValue(remainingSeconds)
        AppLogger.v("countdown")
        AppLogger.d("start $refreshTimestamp")
        countdownJob = CountdownTicker.start(
            seconds = seconds,
            onTick = {
                remainingSeconds = it
                starCount.sendValue(it)
            },
            onFinish = { remainingSeconds = -1 },
        )
    }

    fun stopCountdown() {
        countdownJob?.cancel()
        countdownJob = null
        remainingSeconds = -1
    }

    /** Whether a challenge can be started: [isReady] with a heart left (or unlimited), [intervalTime] ms until the next heart. */
    class ChallengeState(val isReady: Boolean, val intervalTime: Long) {
        companion object {
            /**
             * Any nonzero count, negative included, counts as ready; a refresh time 5000 ms ahead
             * gives 5000, and a past one is clamped to 0.
             */
            fun of(data: Pair<Int, Long>): ChallengeState =
                ChallengeState(data.first != 0, (data.second - System.currentTimeMillis()).coerceAtLeast(0L))
        }
    }
}
