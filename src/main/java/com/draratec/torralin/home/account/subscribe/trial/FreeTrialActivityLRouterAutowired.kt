/*
 * Ignores any target that is not a FreeTrialActivity. Otherwise a non-null parsed String
 * overwrites source, and a null result keeps its initial value.
 */
package com.draratec.torralin.home.account.subscribe.trial

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

/**
 * Injects the "source" route parameter into [FreeTrialActivity].
 */
@Keep
object `FreeTrialActivity__LRouter$$Autowired` {
  @JvmStatic
  fun autowiredInject(target: Any) {
    if (target is FreeTrialActivity) {
        val source = DefaultParamParser.parseDefault(target, "source", String::class.java)
      if (source != null) target.source = source
    }
  }
}
