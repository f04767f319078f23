package com.draratec.torralin.common.stat

/** Values of the "source" parameters that pages are opened with. */
object StatParams {
    enum class Source(val value: String) { ASK("13"), INVITE_ADD("invite_add") }

    enum class EntrySource(val value: String) { HISTORY("history") }
}
