package com.draratec.torralin.common.router

import android.net.Uri
import androidx.fragment.app.Fragment
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback

/** The LRouter paths the hub's cards open (routes of `com.module.router`); a query part becomes the route's extras. */
object RouterPath {
    object Hub {
        const val routePathGames = "/quavaro/ApTest"
    }

    object Home {
        const val routePathAsk = "/quavaro/History"
        const val routePathMock = "/quavaro/FlashCardList?extra_mock=true"
        const val routePathFlashCard = "/quavaro/FlashCardList"
    }
}

/** Opens the route [path] from this fragment; `true`/`false` query values go in as booleans, others as strings. */
fun Fragment.navigate(path: String, callback: NavCallback? = null): Any? {
    val uri = Uri.parse(path)
    val builder = LRouter.build(uri.path)
    for (key in uri.queryParameterNames) {
        val value = uri.getQueryParameter(key)
        value?.toBooleanStrictOrNull()?.let { builder.withBoolean(key, it) } ?: builder.withString(key, value)
    }
    return builder.navigation(context, callback)
}
