/*
 * Opens the game creative's deeplink in the fragment's activity on each click and logs a click
 * event once per fragment, using the fragment's unusedFlag as the guard.
 */
package com.draratec.torralin.home.account

import ad.config.model.GameInternalAdConf.GameCreative
import android.view.View
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.AppActions

internal class GameBannerClickListener(
    private val fragment: AccountFragment,
    private val dialogItem: GameCreative
) : View.OnClickListener {
    override fun onClick(view: View) {
        AppActions.openUrl(fragment.requireActivity(), dialogItem.deeplink.orEmpty())
        if (!fragment.unusedFlag) {
            StatTracker.logEvent("game_banner_click")
            fragment.unusedFlag = true
        }
    }
}
