/*
 * Persists one int, the last leaderboard page index shown, through MmkvProperties under this
 * owner's id, with -1 when nothing is stored.
 */
package com.draratec.torralin.home.hub.ap.board.page

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties

object ApBoardPageState : ConfigOwner {

    override val id: String
        get() = "AuthMap_release"

    private val lastShowPageIndexDelegate = MmkvProperties.intProperty(this, -1)
    var lastShowApRankPageIndex: Int by lastShowPageIndexDelegate

}
