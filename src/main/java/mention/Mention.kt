package mention

import android.text.style.CharacterStyle
import com.xh.xspan.XAtomicSpan
import com.xh.xspan.XSpan

/** A mention in the span-aware input: its [prefix] text is one span that the caret skips and one backspace removes. */
abstract class MentionData : XSpan {
    abstract val prefix: String

    private val atomic = object : XAtomicSpan {}

    override fun spanText(): String = prefix

    override fun atomicSpan(): XAtomicSpan = atomic
}

/** How a mention shows: the span that colours its text. */
interface MentionStyle {
    val highlightSpan: CharacterStyle
}
