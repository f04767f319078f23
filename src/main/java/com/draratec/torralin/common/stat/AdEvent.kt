package com.draratec.torralin.common.stat

/** The step of an ad's life, the "action" of an ad_info event. */
enum class AdEvent(val action: String) {
    INIT("1"), AD_REQUEST("2"), AD_LOAD_SUCCESS("3"), AD_LOAD_FAIL("4"), SHOW_SUCCESS("5"), SHOW_FAIL("6"), CLICK("7")
}
