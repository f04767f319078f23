package base

import android.app.Application
import appcontext.AppContextHolder
import com.tencent.mmkv.MMKV

/**
 * The app's base Application: sets up what the rest of the app reads without a context at hand
 * (AppContextHolder, MMKV) before the subclass's own start-up runs.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.init(this)
        MMKV.initialize(this)
    }

    companion object {
        /** Set by the activity lifecycle tracker: true while only the first activity is alive. */
        @JvmStatic var isAppInForeground = false

        /** When on, activity pause and resume are forwarded to Adjust. */
        @JvmStatic var suspendMode = false
    }
}
