package decode

import com.google.zxing.DecodeHintType
import com.king.zxing.DecodeFormatManager

/** The zxing decode hints the scan view uses: the web-login codes it reads are QR codes. */
object DecodeHintSets {
    @JvmField
    val SCAN_HINTS: Map<DecodeHintType, Any> = DecodeFormatManager.QR_CODE_HINTS
}
