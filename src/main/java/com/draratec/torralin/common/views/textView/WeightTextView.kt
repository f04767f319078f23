/*
 * Applies a font weight, and italic if set, from XML attributes to the current typeface, only when
 * the weight attribute is present and the device runs API 28 or later; otherwise the inherited
 * typeface stays.
 */
package com.draratec.torralin.common.views.textView

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.draratec.torralin.common.R

open class WeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs, 0) {

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.WeightTextView)

            if (ta.hasValue(R.styleable.WeightTextView_weight)) {
                val weight = ta.getInt(R.styleable.WeightTextView_weight, -1)
                // Italic is read only when weight is given and defaults to false.
                val italic = ta.getBoolean(R.styleable.WeightTextView_italic, false)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface = Typeface.create(typeface, weight, italic)
                }
            }
            // The typed array is returned to the system once both attributes have been read.
            ta.recycle()
        }
    }
}
