/*
 * Copies intent extras into an APTestWebActivity: a string found under extra_from_source or
 * extra_web_router is set on fromSource or webRouter, a missing one leaves the field unchanged,
 * and any other target is ignored.
 */
package com.draratec.torralin.web.aptest

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

@Keep
object `APTestWebActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        val t = target as? APTestWebActivity ?: return
        val parser = DefaultParamParser
        parser.parseDefault(target, "extra_from_source", String::class.java)?.let { t.fromSource = it }
        parser.parseDefault(target, "extra_web_router", String::class.java)?.let { t.webRouter = it }
    }
}
