package com.draratec.torralin.home.account.pack

import androidx.fragment.app.FragmentActivity

/** The Super AI packs offer (for a VIP who wants more Super AI, e.g. for voice). */
object PackPurchaseHelper {
    fun open(activity: FragmentActivity) {
        SuperAIPackDialog().show(activity.supportFragmentManager, "SuperAIPackDialog")
    }
}
