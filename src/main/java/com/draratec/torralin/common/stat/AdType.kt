package com.draratec.torralin.common.stat

/** The ad format, the "type" of an ad_info event. */
enum class AdType(val value: String) {
    OPEN("open"), APP_OPEN("app_open"), SIGN_IN("sign_in"), REWARD("reward"), AP_REWARD("ap_reward"),
    REWARDED_INTERSTITIAL("rewarded_interstitial"), INTERSTITIAL("interstitial"), NATIVE("native"), BANNER("banner")
}
