package com.draratec.torralin.common.views.usage

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Only a protected no-argument constructor exists, so layout XML cannot create this view.
 */
class UsageDropView protected constructor() : ConstraintLayout(null, null) {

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
