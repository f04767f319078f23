package appstate

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The application and whether it is in the foreground. */
object AppState {
    @JvmStatic
    fun getApp(): Application = Utils.getApp()

    interface Listener {
        fun onForeground()
        fun onBackground()
    }
}
