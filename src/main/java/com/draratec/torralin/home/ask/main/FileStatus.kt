package com.draratec.torralin.home.ask.main

/** Where the server is with a PDF sent to ask about: still reading it, or done. */
enum class FileStatus(val value: Int) { ANALYSIS(1), COMPLETE(2), FAILED(3) }
