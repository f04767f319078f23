/*
 * Fills a SettingActivity's source field from the String argument keyed "source"; targets of any
 * other type are ignored.
 */
package com.draratec.torralin.home.account.setting

import androidx.annotation.Keep

import com.aleyn.router.parser.DefaultParamParser

@Keep
public object `SettingActivity__LRouter$$Autowired` {
  /**
   * 注入参数
   */
  @JvmStatic
  public fun autowiredInject(target: Any) {
    val paramParser = DefaultParamParser.INSTANCE
    if(target is com.draratec.torralin.home.account.setting.SettingActivity) {
      // Only a non-null parsed value is assigned, so a missing argument leaves source as it was.
      paramParser.parseDefault<String>(target,"source",String::class.java)?.let { value ->
        target.source= value
      }
    }
  }
}
