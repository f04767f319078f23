/*
 * Holds developer and test switches on one singleton as delegated properties. Each field reads and
 * writes through its delegate, with the default written beside it, so callers only read or assign
 * the field.
 */
package com.draratec.torralin.common.utils

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvDelegateProvider
import com.draratec.torralin.common.config.SettingStringDecoder
import com.draratec.torralin.common.config.SettingStringEncoder
import com.draratec.torralin.common.config.StringDecoder
import com.draratec.torralin.common.config.StringEncoder
import com.draratec.torralin.common.config.booleanProperty
import com.draratec.torralin.common.config.intProperty
import delegate.StringDelegate

object DeveloperConfig : ConfigOwner {

    // 开发模式总开关
    var isOpenDeveloperMode by booleanProperty(false)

    // 邮箱登录开关
    var isEmailLogin: Boolean by booleanProperty(false)

    /**
     * Unlike the other switches here, this one starts as true until it is assigned.
     */
    var auditMode: Boolean by booleanProperty(true)

    //答题倒计时，默认15
    var apChallengeCountDown   by intProperty(15)
    var apChallengeCheatMode         by booleanProperty(false)

    // 测试服地址
    var testBaseUrl by MmkvDelegateProvider(SettingStringDecoder, SettingStringEncoder, "https://api-test.example")
    // 正式服地址
    var releaseBaseUrl by MmkvDelegateProvider(SettingStringDecoder, SettingStringEncoder, "https://api.example")

    /**
     * StringDelegate takes the encoder before the decoder, the opposite order to
     * MmkvDelegateProvider above, and no default is passed.
     */
    var gdprTestDeviceHashedId by StringDelegate(StringEncoder, StringDecoder)

    var adTestDeviceId by StringDelegate(StringEncoder, StringDecoder)

    var isEEA by booleanProperty(false)


    /**
     * 跳过登录引导
     */
    var skipLoginGuide: Boolean by booleanProperty(false)

}
