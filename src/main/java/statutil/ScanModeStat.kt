package statutil

/** The "source" of the scan events: the scan mode's number (0 QR code, 1 flash cards, 2 translate, 3 general, 4 math, 5 geometry, 6 socratic). */
object ScanModeStat {
    @JvmStatic fun sourceOf(mode: Int): String = mode.toString()
}
