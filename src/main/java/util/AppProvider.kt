package util

import android.app.Application
import android.content.Context
import appcontext.AppContextHolder
import utils.ActivityHooks

/** The application for code that has no context at hand (set up by AppContextHolder.init). */
object AppProvider {

    /** Told when the app comes to the front (onStart) and when it leaves it (onStop). */
    interface Listener {
        fun onStart()
        fun onStop()
    }

    @JvmField val instance: ActivityHooks = ActivityHooks.instance

    @JvmStatic fun getApp(): Application = AppContextHolder.getApp()
    @JvmStatic fun app(): Application = AppContextHolder.getApp()
    @JvmStatic fun getApplication(): Application = AppContextHolder.getApp()
    @JvmStatic fun getContext(): Context = AppContextHolder.getApp()
    @JvmStatic fun get(): Context = AppContextHolder.getApp()
}
