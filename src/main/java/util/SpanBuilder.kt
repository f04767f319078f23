package util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Builds a text view's text piece by piece; a click span set after an append covers that last piece. */
class SpanBuilder private constructor(val textView: TextView?) {
    private val text = SpannableStringBuilder()
    private var lastStart = 0

    var clickSpan: ClickableSpan? = null
        set(value) {
            field = value
            if (value != null) text.setSpan(value, lastStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    fun append(part: CharSequence): SpanBuilder {
        lastStart = text.length
        text.append(part)
        return this
    }

    fun create(): SpannableStringBuilder {
        textView?.text = text
        return text
    }

    companion object {
        @JvmStatic fun with(textView: TextView?) = SpanBuilder(textView)
    }
}

/** A clickable span that hands the click to a listener. */
class ClickSpan(private val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) = listener.onClick(widget)
}
