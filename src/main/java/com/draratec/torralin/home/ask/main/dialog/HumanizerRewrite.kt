package com.draratec.torralin.home.ask.main.dialog

import com.draratec.torralin.common.eventbus.EventBus

/** A request to rewrite [content] in [mode] ("humanize"), posted on the app's EventBus for the Ask page. */
data class RewriteEvent(val mode: String, val content: String)

/** Hands the rewrite on to the Ask page and closes the dialog. */
fun HumanizerDialog.rewrite(mode: String, content: String) {
    EventBus.post(RewriteEvent(mode, content))
    dismiss()
}
