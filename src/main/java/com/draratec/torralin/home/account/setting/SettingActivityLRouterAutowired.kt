/*
 * Ignores any target that is not a SettingActivity. Otherwise a non-null parsed String overwrites
 * source, and a null result keeps its current value.
 */
package com.draratec.torralin.home.account.setting

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

/**
 * Injects the "source" route parameter into [SettingActivity].
 */
@Keep
object `SettingActivity__LRouter$$Autowired` {
  @JvmStatic
  fun autowiredInject(target: Any) {
    if (target is SettingActivity) {
        val source = DefaultParamParser.parseDefault(target, "source", String::class.java)
      if (source != null) target.source = source
    }
  }
}
