package com.draratec.torralin.home

import com.draratec.torralin.manager.InviteManager

/** Run 3 s after the home screen shows: syncs the invite rewards, which HomeViewModel shows when they grew. */
class DelayedInitTask : Runnable {
    override fun run() = InviteManager.syncReward()
}
