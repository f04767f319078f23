package appcontext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import utils.ActivityHooks

/**
 * The application and the activity on top, for code that has no context at hand. init(app) is
 * called by BaseApplication.onCreate; the context getters give the top activity when there is one
 * (so that screens started from it join its task), else the application.
 */
object AppContextHolder {

    private var holder: Application? = null

    @JvmField var versionCode: Int = 0
    @JvmField var versionName: String = ""
    @JvmField var buildId: String = ""
    @JvmField var deviceId: String = ""

    @JvmStatic
    fun init(app: Application) {
        if (holder === app) return
        holder = app
        app.registerActivityLifecycleCallbacks(ActivityHooks.instance)
    }

    var application: Application
        // Before init (a process started without the app's Application) the framework's current one.
        @JvmName("application") get() = holder ?: (Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application).also { init(it) }
        set(value) = init(value)

    val app: Application @JvmName("app") get() = application
    val appContext: Context @JvmName("appContextValue") get() = application
    val applicationContext: Context get() = application
    val context: Context @JvmName("contextValue") get() = get()

    @JvmStatic fun getApp(): Application = application
    @JvmStatic fun getApplication(): Application = application
    @JvmStatic fun getAppContext(): Context = application
    @JvmStatic fun appContext(): Context = application

    /** The activity on top, else the application. */
    @JvmStatic fun get(): Context = currentActivity ?: application
    @JvmStatic fun getContext(): Context = get()
    @JvmStatic fun context(): Context = get()
    @JvmStatic fun topContext(): Context = get()
    @JvmStatic fun currentContext(): Context = get()
    @JvmStatic fun current(): Context = get()
    @JvmStatic fun entity(): Context = get()

    val currentActivity: Activity? get() = ActivityHooks.instance.topActivity
    @JvmStatic fun currentActivity(): Activity? = currentActivity
    @JvmStatic fun topActivity(): Activity? = currentActivity
    @JvmStatic fun getTopActivity(): Activity? = currentActivity
    @JvmStatic fun getActivity(): Activity? = currentActivity
    @JvmStatic fun requireActivity(): Activity = checkNotNull(currentActivity) { "no activity on top" }

    @JvmStatic
    fun startActivity(intent: Intent) {
        val context = get()
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic fun startActivity(cls: Class<out Activity>) = startActivity(Intent(get(), cls))
    @JvmStatic fun navigate(intent: Intent) = startActivity(intent)
}
