/*
 * Forwards key events to handleBackspace, which consumes only a delete press at an atomic span's
 * end.
 */
package com.xh.xspan

import android.view.KeyEvent
import android.view.View

class XSpanEditTextKeyListener(private val editText: XSpanEditText) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return editText.handleBackspace(event)
    }
}
