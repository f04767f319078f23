package com.draratec.torralin.splash.ad

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.intProperty
import com.draratec.torralin.common.config.longProperty

/**
 * What the answer-ad screen keeps: when it was last shown, how often today, and the ad it shows
 * ([AdState.adConfig]; none until one is handed on, and then the screen only leads on).
 */
object AnswerAdConfig : ConfigOwner {
    var adShowTime: Long by longProperty(0L)
    var adShowCount: Int by intProperty(0)
    val adState = AdState()

    class AdState(var adConfig: AnswerAd? = null)

    /** The ad: its picture, the seconds before it can be closed, and its button (colours, text, link). */
    class AnswerAd(val image: Image?, val countdown: Countdown?, val buttonStyle: ButtonStyle?) {
        class Image(val url: String?)
        class Countdown(val seconds: String?)
        class ButtonStyle(val backgroundColor: String?, val textColor: String?, val text: String?, val deeplink: String?)
    }
}
