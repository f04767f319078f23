package com.draratec.torralin.testing

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.DeveloperConfig
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/**
 * The stand-in backend (stubs/server) for tests: [start] starts it once, empties it and points the app's base-URL setting
 * at it. Call it before the app first touches the network (e.g. first thing in @Before): the app builds its Retrofit client
 * once, from the setting.
 */
object StandInBackend {
    val server: BackendServer by lazy { BackendServer.start() }

    fun start(): BackendServer = server.also {
        it.reset()
        // What the app's start opens before any request: MMKV (the setting lives there), blankj's Utils, Firebase, analytics.
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        Utils.init(app)
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AnalyticsReporter.initialize(app)
        DeveloperConfig.releaseBaseUrl = it.url
    }
}
