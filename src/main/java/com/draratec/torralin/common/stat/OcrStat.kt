package com.draratec.torralin.common.stat

/** The result stat of a scan: its OCR scene, how long it took, whether it worked, and why not. */
object OcrStat {

    enum class FailReason(val value: String) { OCR_FAIL("1"), USAGE_LIMIT("2"), OTHER("3") }

    /** Other names the callers give the fail reason. */
    enum class Result(val value: String) { OCR_FAIL(FailReason.OCR_FAIL.value) }
    enum class Reason(val value: String) { OCR_FAIL(FailReason.OCR_FAIL.value) }

    fun report(scene: String, duration: Long, success: Boolean, online: Boolean, reason: String) {
        AnalyticsReporter.logEvent("ocr_result", mapOf(
            "scene" to scene, "duration" to duration.toString(), "result" to if (success) "1" else "2",
            "online" to if (online) "1" else "0", "reason" to reason))
    }

    fun reportOcrResult(scene: String, duration: Long, success: Boolean, online: Boolean, reason: String) =
        report(scene, duration, success, online, reason)
}
