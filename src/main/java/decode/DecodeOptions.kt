package decode

import com.google.zxing.DecodeHintType
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer

/** What the scan view decodes: the zxing hints and the share of the frame read. */
class DecodeOptions {
    var hints: Map<DecodeHintType, Any>? = null
    var areaRectRatio: Float = DecodeConfig.DEFAULT_AREA_RECT_RATIO
}

/** zxing-lite's reader of the formats the options' hints name, on that share of the frame. */
class FormatAnalyzer(options: DecodeOptions) :
    MultiFormatAnalyzer(DecodeConfig().setHints(options.hints).setAreaRectRatio(options.areaRectRatio))
