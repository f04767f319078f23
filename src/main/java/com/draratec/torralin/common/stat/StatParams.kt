package com.draratec.torralin.common.stat

/** Values of the "source" parameters that pages are opened with. */
object StatParams {
    enum class Source(val value: String) { ASK("13") }

    enum class EntrySource(val value: String) { HISTORY("history") }
}
