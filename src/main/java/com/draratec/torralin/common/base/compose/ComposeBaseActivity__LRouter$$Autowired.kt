/*
 * Passes a ComposeBaseActivity target, the key compose_start_page and AppConfig's class to
 * DefaultParamParser.parseDefault; targets of any other type return with no effect.
 */
package com.draratec.torralin.common.base.compose

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

import com.draratec.torralin.common.config.AppConfig

@Keep
object `ComposeBaseActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        val instance = target as? ComposeBaseActivity ?: return
        DefaultParamParser.parseDefault(
            instance,
            "compose_start_page",
            AppConfig::class.java
        )
    }
}
