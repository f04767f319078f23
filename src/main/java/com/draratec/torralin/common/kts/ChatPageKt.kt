package com.draratec.torralin.common.kts

import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.caldazo.base.JsonCodec

/** Runs [action] on the main thread (now when already there). */
fun runOnUi(action: Runnable) = ToastUtils.runOnMainThread(action)

/** The text Base64-encoded, as messages carry their attachments. */
fun String.toBase64(): String = JsonCodec.encode(this)

/** The text as a JSON string literal (a question kept with its quotes). */
fun String?.toJsonString(): String = JsonCodec.toJson(this)

/** The chat's input field: focused, ready for typing. */
fun EditText.applyInputStyle() {
    requestFocus()
}

/** [observer] gets the next value only, then stops observing. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

/** The number as an Int, 0 for none. */
fun Number?.toIntValue(): Int = this?.toInt() ?: 0
