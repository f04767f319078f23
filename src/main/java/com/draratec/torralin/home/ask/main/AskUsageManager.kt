package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties

/** What the Ask page counts of its usage offers, kept across starts. */
object AskUsageManager : ConfigOwner {
    /** How often the watch-an-ad offer (WatchAdDialog) was shown. */
    var watchAdDialogShowCount by MmkvProperties.intProperty(this, 0)
}
