package com.draratec.torralin.common.network.interceptor

import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/** Colours the status bar and picks its icons to stay readable: dark icons on a light colour, light ones on a dark colour. */
@Suppress("DEPRECATION")
fun Window.setStatusBarColorWithMode(color: Int) {
    statusBarColor = color
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = ColorUtils.calculateLuminance(color) > 0.5
}
