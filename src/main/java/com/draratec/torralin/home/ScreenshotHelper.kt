package com.draratec.torralin.home

import android.app.Activity
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells the home screen the soft keyboard's height as it opens (> 0) and closes (0). */
object ScreenshotHelper {
    fun interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    private val layoutListeners = HashMap<Window, ViewTreeObserver.OnGlobalLayoutListener>()

    fun register(activity: Activity, listener: OnSoftInputChangedListener) {
        val decor = activity.window.decorView
        var last = -1
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = ViewCompat.getRootWindowInsets(decor)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            if (height != last) listener.onSoftInputChanged(height).also { last = height }
        }
        layoutListeners[activity.window] = layoutListener
        decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun unregister(window: Window) {
        layoutListeners.remove(window)?.let { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }
}
