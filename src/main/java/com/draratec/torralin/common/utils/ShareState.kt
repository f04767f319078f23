package com.draratec.torralin.common.utils

/** Set while a share to an Instagram story is under way, so the Earn tab can claim that task once it is done. */
object ShareState {
    var pendingIgStory = false
}
