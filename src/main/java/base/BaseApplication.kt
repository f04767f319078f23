package base

import android.app.Application
import appcontext.AppContextHolder
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's base Application: sets up what the rest of the app reads without a context at hand
 * (AppContextHolder, MMKV, Koin's view models) before the subclass's own start-up runs.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.init(this)
        MMKV.initialize(this)
        // One Koin per process: a later application instance (a test starts one each) takes over from the earlier one's.
        stopKoin()
        startKoin {
            androidContext(this@BaseApplication)
            modules(appModule)
        }
    }

    companion object {
        /** Set by the activity lifecycle tracker: true while only the first activity is alive. */
        @JvmStatic var isAppInForeground = false

        /** When on, activity pause and resume are forwarded to Adjust. */
        @JvmStatic var suspendMode = false
    }
}
