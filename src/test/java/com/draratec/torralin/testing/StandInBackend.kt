package com.draratec.torralin.testing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.DeveloperConfig
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import server.BackendServer

/**
 * The stand-in backend (stubs/server) for tests: [start] starts it once, empties it and points the app's base-URL setting
 * at it. Call it before the app first touches the network (e.g. first thing in @Before): the app builds its Retrofit client
 * once, from the setting.
 */
object StandInBackend {
    val server: BackendServer by lazy { BackendServer.start() }

    /** Activities that earlier tests left running: the system would have ended them, and their observers of the app's singletons with them. */
    private val alive = mutableListOf<Activity>()
    private var trackedApp: Application? = null

    fun start(): BackendServer = server.also {
        it.reset()
        // What the app's start opens before any request: MMKV (the setting lives there), blankj's Utils, Firebase, analytics.
        val app = RuntimeEnvironment.getApplication()
        if (trackedApp !== app) {
            alive.toList().forEach { a -> if (!a.isDestroyed) runCatching { ReflectionHelpers.callInstanceMethod<Unit>(a, "performDestroy") } }
            alive.clear()
            trackedApp = app
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, state: Bundle?) { alive += activity }
                override fun onActivityDestroyed(activity: Activity) { alive -= activity }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            })
        }
        MMKV.initialize(app)
        Utils.init(app)
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AnalyticsReporter.initialize(app)
        DeveloperConfig.releaseBaseUrl = it.url
        // Robolectric drops the main-thread work a test leaves queued: a post of the app's shared state (config, quota, user,
        // login) lost so keeps every later post from landing (its value waits as pending data); once this start's own work has
        // run, the waiting value is set as the lost post would have.
        shadowOf(Looper.getMainLooper()).idle()
        val notSet = ReflectionHelpers.getStaticField<Any>(LiveData::class.java, "NOT_SET")
        for (live in listOf(ConfigManager.configLiveData, AuthManager.quotaLiveData, UserManager.userLiveData, UserManager.loginStateLiveData)) {
            val waiting = ReflectionHelpers.getField<Any?>(live, "mPendingData")
            if (waiting !== notSet) {
                ReflectionHelpers.setField(live, "mPendingData", notSet)
                @Suppress("UNCHECKED_CAST")
                (live as MutableLiveData<Any?>).value = waiting
            }
        }
    }
}
