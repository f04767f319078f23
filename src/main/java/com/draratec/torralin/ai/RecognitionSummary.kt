/*
 * Builds a debug line for one recognition run. It gives the time elapsed since the start
 * timestamp, measured again on each invoke, then the result count, then each result on its own
 * line.
 */
package com.draratec.torralin.ai

import android.os.SystemClock

class RecognitionSummary(startTimeMillis: Long, val results: ArrayList<DetectResult>) : () -> String {

    private val startTimeMillis: Long = startTimeMillis

    override fun invoke(): String {
        return "识别总耗时：${SystemClock.elapsedRealtime() - startTimeMillis} ms, " +
                "识别数目：${results.size}, " +
                "result = ${
                    results.joinToString(
                        "\n"
                    ) { "{ \"classIndex\" : ${it.classIndex}, \"score\": ${it.score}, \"rect\": \"${it.rect}\"" }
                }"
    }
}
