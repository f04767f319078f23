/*
 * Copies a "from" String argument into a HomeActivity's from field; targets of any other type are
 * left untouched.
 */
package com.draratec.torralin.home

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

@Keep
public object `HomeActivity__LRouter$$Autowired` {
  /**
   * 注入参数
   */
  @JvmStatic
  public fun autowiredInject(target: Any) {
    val paramParser = DefaultParamParser.INSTANCE
    if(target is com.draratec.torralin.home.HomeActivity) {
      // When parseDefault returns null, the assignment is skipped and the field keeps its current
      // value.
      paramParser.parseDefault<String>(target,"from",String::class.java)?.let { value -> target.from= value }
    }
  }
}
