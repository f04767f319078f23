package com.draratec.torralin.common.stat

import android.app.Application
import appcontext.AppContextHolder

/** The application, as the chat's stat and prompt code reaches it. */
object StatConstants {
    fun app(): Application = AppContextHolder.getApp()
    fun appContext(): Application = app()
}
