/*
 * An EditText that treats XAtomicSpan runs as single units and lets the host react to configured
 * special characters. The init block installs the span-watching editable factory and a key
 * listener. Key events and input-method backspaces both go through handleBackspace, which deletes
 * a whole atomic span when the cursor sits at its end. Saved state records each XSpan with its
 * range and flags, so the span and its atomic companion can be reattached after a restore.
 */
package com.xh.xspan

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class XSpanEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {
    /**
     * Filled from the specialCharSet attribute; while empty, no character triggers the action.
     */
    private var specialChars = CharArray(0)
    private var specialCharAction: ((Char) -> Unit)? = null
    private val interceptSpecialChar: Boolean

    fun setOnSpecialCharInputAction(action: (Char) -> Unit) {
        specialCharAction = action
    }

    init {
        val factory = SpanEditableFactory(arrayListOf(SpanSelectionWatcher()))
        setEditableFactory(factory)
        setOnKeyListener(XSpanEditTextKeyListener(this))
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.XSpanEditText)

        typedArray.getString(R.styleable.XSpanEditText_specialCharSet)?.let {
            specialChars = it.toCharArray()
        }

        // Handed back to SpecialCharInputConnection after the action runs for a matched character.
        interceptSpecialChar = typedArray.getBoolean(R.styleable.XSpanEditText_interceptSpecialChar, false)
        typedArray.recycle()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is ListSavedState) {
            super.onRestoreInstanceState(state.superState)
            val editable = text ?: return

            state.items.forEach { spanInfo ->
                val spanStart = spanInfo.spanStart
                val spanEnd = spanInfo.spanEnd
                // Any span of any type with exactly this range and flags is removed first, so the
                // pair set below replaces it instead of stacking beside it.
                val oldSpans = editable.getSpans(spanStart, spanEnd, Any::class.java)
                val spanFlags = spanInfo.spanFlags
                oldSpans.forEach { oldSpan ->
                    if (editable.getSpanStart(oldSpan) == spanStart
                        && editable.getSpanEnd(oldSpan) == spanEnd
                        && editable.getSpanFlags(oldSpan) == spanFlags
                    ) {
                        editable.removeSpan(oldSpan)
                    }
                }
                val xSpan = spanInfo.span
                // The atomic companion goes in before the XSpan itself, with the same range and
                // flags.
                editable.setSpan(xSpan.atomicSpan(), spanStart, spanEnd, spanFlags)
                editable.setSpan(xSpan, spanStart, spanEnd, spanFlags)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val editable = text ?: return super.onSaveInstanceState()
        // Only XSpan instances are saved, because their atomic companions are rebuilt from them on
        // restore.
        val spans = editable.getSpans(0, editable.length, XSpan::class.java)
            .map { span -> TextSpanInfo(span, editable.getSpanStart(span), editable.getSpanEnd(span), editable.getSpanFlags(span)) }
            .toMutableList()
        return ListSavedState(super.onSaveInstanceState()).apply { items = spans }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        return if (inputConnection != null) {
            SpecialCharInputConnection(inputConnection as InputConnection, onSpecialChar = { char ->
                val c = specialChars.find { it.toString() == char }
                if (c != null) {
                    specialCharAction?.let { action ->
                        action(c)
                        // With no action set, a matching character falls through to false like any
                        // other character.
                        return@SpecialCharInputConnection interceptSpecialChar
                    }
                }
                false
            }, onBackspace = {
                handleBackspace(it)
            })
        } else {
            null
        }
    }

    fun handleBackspace(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val content: Editable = text ?: return false
            val selectionStart = Selection.getSelectionStart(content)
            val selectionEnd = Selection.getSelectionEnd(content)
            // When a range is selected, the default delete handles it.
            if (selectionStart != selectionEnd) return false

            // With an atomic span at 3..8 and the cursor at 8, the whole of 3..8 is removed in one
            // keystroke.
            content.getSpans(selectionStart, selectionEnd, XAtomicSpan::class.java)
                ?.find { content.getSpanEnd(it) == selectionStart }
                .let {
                    if (it != null) {
                        content.replace(content.getSpanStart(it), content.getSpanEnd(it), "")
                        return true
                    } else {
                        return false
                    }
                }
        }
        return false
    }
}
