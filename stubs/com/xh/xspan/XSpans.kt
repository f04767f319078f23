// Stand-in for the parts of the XSpan library (span-aware EditText) that are not in the tree: the span types, their saved state and the input connection.
package com.xh.xspan

import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/** A span over a run of text that is edited as one unit; [atomicSpan] is the partner that keeps the caret out. */
interface XSpan : Parcelable {
    fun spanText(): String
    fun atomicSpan(): XAtomicSpan
}

/** Marks the range the caret may not enter and a backspace removes whole. */
interface XAtomicSpan

/** One saved XSpan with its range and flags. */
class TextSpanInfo(val span: XSpan, val spanStart: Int, val spanEnd: Int, val spanFlags: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(XSpan::class.java.classLoader)!!, parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(span, flags)
        dest.writeInt(spanStart)
        dest.writeInt(spanEnd)
        dest.writeInt(spanFlags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TextSpanInfo> {
        override fun createFromParcel(parcel: Parcel) = TextSpanInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TextSpanInfo>(size)
    }
}

/** The view's saved state plus its spans. */
class ListSavedState : View.BaseSavedState {
    var items: MutableList<TextSpanInfo> = mutableListOf()

    constructor(superState: Parcelable?) : super(superState ?: AbsSavedState.EMPTY_STATE)

    constructor(parcel: Parcel) : super(parcel) {
        parcel.readTypedList(items, TextSpanInfo.CREATOR)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeTypedList(items)
    }

    companion object CREATOR : Parcelable.Creator<ListSavedState> {
        override fun createFromParcel(parcel: Parcel) = ListSavedState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ListSavedState>(size)
    }
}

/** Hands committed characters to [onSpecialChar] (true swallows them) and DEL key events to [onBackspace]. */
class SpecialCharInputConnection(
    target: InputConnection,
    private val onSpecialChar: (String) -> Boolean,
    private val onBackspace: (KeyEvent?) -> Boolean,
) : InputConnectionWrapper(target, true) {
    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (text != null && text.length == 1 && onSpecialChar(text.toString())) return true
        return super.commitText(text, newCursorPosition)
    }

    override fun sendKeyEvent(event: KeyEvent?): Boolean = onBackspace(event) || super.sendKeyEvent(event)

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        if (beforeLength == 1 && afterLength == 0 &&
            onBackspace(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        ) return true
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}
