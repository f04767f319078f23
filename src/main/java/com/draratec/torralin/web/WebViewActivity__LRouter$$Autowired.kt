/*
 * Copies the "extra_initial_js" string parameter onto initialJs when the target is a
 * WebViewActivity; other targets, or a parser result of null, leave it untouched.
 */
package com.draratec.torralin.web

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

@Keep
object `WebViewActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is WebViewActivity) {
            //解析initialJs变量
            DefaultParamParser.parseDefault(target, "extra_initial_js", String::class.java)?.let {
                target.initialJs = it
            }
        }
    }
}
