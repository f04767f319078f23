/*
 * Builds editables that carry every given watcher span over the whole text.
 */
package com.xh.xspan

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

class SpanEditableFactory(val spanWatchers: ArrayList<NoCopySpan>) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        return SpannableStringBuilder(source).apply {
            spanWatchers.forEach {
                // Inclusive-inclusive flags let the watcher keep covering text inserted at either
                // end.
                setSpan(it, 0, source.length, Spannable.SPAN_PRIORITY or Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }
}
