/*
 * Fills OcrActivity's two flags from its launch parameters through DefaultParamParser. Any other
 * target is ignored, and a field keeps its current value when the parser returns null.
 */
package com.draratec.torralin.home.hub.studygroup.camera

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser

@Keep
object `OcrActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is OcrActivity) {
            return
        }
        target.onlyCrop = DefaultParamParser.parseDefault(target, "onlyCrop", Boolean::class.java) ?: target.onlyCrop
        target.hideSuperAI = DefaultParamParser.parseDefault(target, "hideSuperAI", Boolean::class.java) ?: target.hideSuperAI
    }
}
