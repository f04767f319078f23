package base

import android.app.Application
import appcontext.AppContextHolder
import com.draratec.torralin.home.ask2.chatModule
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's base Application: sets up what the rest of the app reads without a context at hand
 * (AppContextHolder, MMKV, Koin with [appModule] and the second chat's [chatModule]) before the subclass's own start-up runs.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.init(this)
        MMKV.initialize(this)
        stopKoin()   // an earlier application of this process (a test's) ends with it
        startKoin { androidContext(this@BaseApplication); modules(appModule, chatModule) }
    }

    companion object {
        /** Set by the activity lifecycle tracker: true while only the first activity is alive. */
        @JvmStatic var isAppInForeground = false

        /** When on, activity pause and resume are forwarded to Adjust. */
        @JvmStatic var suspendMode = false
    }
}
