package com.draratec.torralin.home

import android.os.Bundle

/** Opens the home tab a `/quavaro/Home` link names: by its name (`tabName`), else by its stage id or position (`tab`). */
class JoinQuizInvoker(private val activity: HomeActivity) {
    fun invoke(math: Boolean, tab: Int, tabName: String?, extras: Bundle) {
        val tabs = activity.adapter.tabs
        val item = tabs.find { it.name == tabName } ?: tabs.find { it.id == tab.toLong() } ?: tabs.getOrNull(tab) ?: return
        extras.putBoolean("mathMode", math)
        activity.switchTab(extras, item.id)
    }
}
