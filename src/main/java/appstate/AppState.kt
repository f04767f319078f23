package appstate

import android.app.Application
import appcontext.AppContextHolder

/** The application and whether it is in the foreground. */
object AppState {
    @JvmStatic
    fun getApp(): Application = AppContextHolder.getApp()

    interface Listener {
        fun onForeground()
        fun onBackground()
    }
}
