package com.draratec.torralin.home

import android.os.Bundle

/**
 * What a `/quavaro/Home` link asks: [ApQuestionResultCallback] sets the scan mode (`mathMode`), then opens the tab the link
 * names (`tabName`, else the position `tab`) and hands the link's agent route (`extraChatType`, `action`) to the Ask tab.
 */
class JoinQuizInvoker(private val activity: HomeActivity) {
    fun invoke(math: Boolean, tab: Int, tabName: String?, extras: Bundle) = ApQuestionResultCallback(activity).invoke(math, tab, tabName, extras)
}
