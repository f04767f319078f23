/*
 * Handles the result of filling an invite code. When rewarded, it shows an InvitedRewardDialog
 * with the reward days and then calls ensureLogin for the home activity. The dialog uses the app
 * context holder's fragment manager when that holder is a FragmentActivity, and the home
 * activity's otherwise.
 */
package com.draratec.torralin.home

import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.home.account.invite.dialog.InvitedRewardDialog
import appcontext.AppContextHolder

class InvitedRewardCallback(
    private val activity: HomeActivity
) : Function2<Boolean, Long, Unit> {
    override fun invoke(
        rewarded: Boolean,
        rewardDays: Long
    ) {
        // A result that is not rewarded does nothing, and rewardDays is ignored.
        if (rewarded) {
            // Prefer the top activity's fragment manager when it can host the dialog
            val context = if (AppContextHolder.get() is FragmentActivity) {
                val context = AppContextHolder.get()
                context as FragmentActivity
                context.supportFragmentManager
            } else {
                activity.supportFragmentManager
            }
            val dialog = InvitedRewardDialog().apply {
                this.rewardDays = rewardDays
            }
            dialog.show(context, dialog.getLogTag())
            AuthManager.ensureLogin(activity)
        }
    }
}
