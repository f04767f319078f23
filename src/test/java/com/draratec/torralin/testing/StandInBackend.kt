package com.draratec.torralin.testing

import com.draratec.torralin.common.utils.DeveloperConfig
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
        DeveloperConfig.releaseBaseUrl = it.url
    }
}
