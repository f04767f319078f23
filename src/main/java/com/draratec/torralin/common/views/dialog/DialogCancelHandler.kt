package com.draratec.torralin.common.views.dialog

import com.draratec.torralin.common.stat.EventTracker

/** A dialog's cancel (kind 1: the deep-dive offer): reported, nothing else changes. */
class DialogCancelHandler(private val kind: Int) : () -> Unit {
    override fun invoke() = EventTracker.logEvent("dialog_cancel", mapOf("class" to kind.toString()))
}
