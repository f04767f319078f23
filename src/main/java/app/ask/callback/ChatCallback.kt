package app.ask.callback

import com.draratec.torralin.ai.DetectResult

class ChatCallback(val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // only the detect result yields a value; the other selectors ignore their argument
        return when (selector) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            // p1 must be a DetectResult, otherwise the cast throws; the score is returned as text.
            3 -> (p1 as DetectResult).score.toString()
            4 -> Unit
            else -> Unit
        }
    }
}
