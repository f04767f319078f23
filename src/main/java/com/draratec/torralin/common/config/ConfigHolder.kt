package com.draratec.torralin.common.config

import android.app.Application

/** Gives config code the application; ScanApp sets it first thing. */
object ConfigHolder {
    var appProvider: (() -> Application)? = null
}
