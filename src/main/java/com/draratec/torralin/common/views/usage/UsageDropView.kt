package com.draratec.torralin.common.views.usage

import androidx.constraintlayout.widget.ConstraintLayout
import appcontext.AppContextHolder

/**
 * Only a protected no-argument constructor exists (on the app's context), so layout XML cannot create this view.
 */
class UsageDropView protected constructor() : ConstraintLayout(AppContextHolder.getApp(), null) {

    var rewardCount: Long = 0L
        set(value) {
            field = value
            throw NullPointerException()
        }

    var onUpgradeClick: () -> Unit = {}
    var onInviteClick: () -> Unit = {}

    fun setRemaining(usage: String) {
        throw NullPointerException()
    }
}
