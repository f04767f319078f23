/*
 * Keeps the selection out of atomic spans and drops XSpans whose text has been edited. When either
 * selection edge moves into an XAtomicSpan, that edge is moved to the nearer end of the span. When
 * a non-atomic XSpan no longer covers exactly its own text, it and its atomic companion are
 * removed.
 */
package com.xh.xspan

import android.text.Selection
import android.text.NoCopySpan
import android.text.SpanWatcher
import android.text.Spannable
import kotlin.math.abs

class SpanSelectionWatcher : SpanWatcher, NoCopySpan {

    override fun onSpanAdded(text: Spannable?, what: Any?, start: Int, end: Int) {}

    override fun onSpanRemoved(text: Spannable?, what: Any?, start: Int, end: Int) {}

    override fun onSpanChanged(text: Spannable?, what: Any?, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what === Selection.SELECTION_START) {
            // When the edge did not move, or there is no text, the method returns here, which also
            // skips the XSpan check below.
            if (ostart == nstart || text == null) return
            text.getSpans(nstart, nend, XAtomicSpan::class.java)?.firstOrNull()?.let { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                // Ties go to the end. For a span at 4..10 with the cursor landing at 7, both
                // distances are 3, so x becomes 10.
                val x = if (abs(nstart - spanEnd) <= abs(nstart - spanStart)) {
                    spanEnd
                } else {
                    spanStart
                }
                Selection.setSelection(text, x, Selection.getSelectionEnd(text))
            }
        }

        if (what === Selection.SELECTION_END) {
            if (ostart == nstart || text == null) return
            text.getSpans(nstart, nend, XAtomicSpan::class.java)?.firstOrNull()?.let { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                val x = if (abs(nstart - spanEnd) <= abs(nstart - spanStart)) {
                    spanEnd
                } else {
                    spanStart
                }
                Selection.setSelection(text, Selection.getSelectionStart(text), x)
            }
        }

        if (text == null) return

        if (what is XSpan && what !is XAtomicSpan) {
            val spanStart = text.getSpanStart(what)
            val spanEnd = text.getSpanEnd(what)
            // The covered text is compared with spanText(), so typing inside or deleting part of a
            // span makes it stop being special.
            if (what.spanText() != text.subSequence(spanStart, spanEnd).toString()) {
                text.removeSpan(what.atomicSpan())
                text.removeSpan(what)
            }
        }
    }
}
