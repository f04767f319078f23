/*
 * Extension helpers for observing and setting LiveData values from any thread. observeValue
 * registers an observer that skips null values. sendValue sets the value directly on the main
 * thread and posts it from other threads. sendValueSafely wraps sendValue so that a null receiver
 * or a failure never reaches the caller.
 */
@file:JvmName("LiveDataExtKt")

package com.draratec.torralin.common.kts

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import livedata.LiveEventData

fun <T> MutableLiveData<T>.observeValue(owner: LifecycleOwner, callback: (t: T) -> Unit) {
    val nullCall: (T) -> Unit = {
        if (it != null) {
            callback(it)
        }
    }
    observe(owner, Observer(nullCall))
}

/**
 * Only MediatorLiveData, MutableLiveData and LiveEventData receivers are accepted; any other
 * LiveData throws IllegalStateException. Off the main thread the value is posted, so observers see
 * it later, not when this call returns.
 */
fun <T> LiveData<T>.sendValue(value: T?) {
    if (this is MediatorLiveData<T>) {
        if (Looper.getMainLooper() == Looper.myLooper()) this.value = value
        else postValue(value)
    } else if (this is MutableLiveData<T>) {
        if (Looper.getMainLooper() == Looper.myLooper()) this.value = value
        else postValue(value)
    } else if (this is LiveEventData<T>) {
        if (Looper.getMainLooper() == Looper.myLooper()) this.value = value
        else postValue(value)
    } else {
        throw IllegalStateException("${this::class.java} not support 'send' method!")
    }
}

/** The same as [LiveData.sendValue], in the form `sendValue(liveData, value)`. */
@JvmName("sendValueTo")
fun <T> sendValue(liveData: LiveData<T>, value: T?) = liveData.sendValue(value)


/**
 * Does nothing when the receiver is null. Any Throwable from sendValue, including the
 * unsupported-type exception, is printed and swallowed.
 */
fun LiveData<StreamState>?.sendValueSafely(value: StreamState?) {
    try {
        this?.sendValue(value)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
