/*
 * EditText that, while limitChars is non-blank, removes every character not in limitChars after
 * each edit, puts the caret back where the edit began and calls showInvalidInputDialog.
 * SelectionTracker records that start position in beforeTextChanged, and the filter watcher reads
 * it afterwards.
 */
package com.draratec.torralin.common.views.title

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class UserNameEditText(
    context: Context,
    attrs: AttributeSet,
) : AppCompatEditText(context, attrs) {

    var limitChars: String? = null
    var showInvalidInputDialog: () -> Unit = {}

    init {
        val selectionTracker = SelectionTracker()
        addTextChangedListener(selectionTracker)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val inputText = limitChars
                // Null or blank limitChars turns filtering off.
                if (!inputText.isNullOrBlank()) {
                    val filterInputText = editable.toString().filter { char ->
                        (limitChars ?: "").contains(char)
                    }
                    if (editable.toString() != filterInputText) {
                        // This is read before setText because setText fires the tracker again and
                        // overwrites startIndex. Example: with limitChars "abc", typing "x" after
                        // "ab" gives "abx" with start 2, which is filtered to "ab" with the caret
                        // at 2.
                        val cacheSelectionStarIndex = selectionTracker.startIndex
                        // setText enters this watcher again, but the filtered text already passes
                        // the filter, so no further setText follows.
                        setText(filterInputText)
                        runCatching {
                            setSelection(
                                cacheSelectionStarIndex.coerceIn(0, length())
                            )
                        }
                        showInvalidInputDialog.invoke()
                    }
                }
            }
        })
    }

    private class SelectionTracker : TextWatcher {
        var startIndex = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            startIndex = start
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}

    }
}
