package appstate

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners when the app comes to the foreground or goes to the background. */
class AppStateTracker private constructor() : Utils.OnAppStatusChangedListener {
    val listeners = CopyOnWriteArrayList<AppState.Listener>()

    override fun onForeground(activity: Activity?) = listeners.forEach { it.onForeground() }

    override fun onBackground(activity: Activity?) = listeners.forEach { it.onBackground() }

    companion object {
        @JvmStatic
        val instance: AppStateTracker by lazy { AppStateTracker().also { AppUtils.registerAppStatusChangedListener(it) } }
    }
}
