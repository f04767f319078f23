/*
 * Called through UserManager.observeUser whenever the user changes. It refreshes the challenge
 * header's name and avatar from the current user rather than from the arguments passed in. When
 * nobody is logged in, it also clears the challenge list, zeroes XP and level, and clears the
 * level-up state.
 */
package com.draratec.torralin.home.challenge

import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.network.model.UserInfo

class UserObserver(val fragment: ChallengeFragment) : Function2<UserEntity, Boolean, Unit> {

    override fun invoke(entity: UserEntity, flag: Boolean) {
        with(fragment.binding.challengeUserView) {
            // A missing user falls back to an empty UserInfo, so the lines below still run.
            val info = UserInfoUtils.getCurrentUser().user ?: UserInfo()
            // Without a nickname, the name becomes "User " plus the uid. For example, uid 42 gives
            // "User 42", and a null uid gives "User null".
            this.name = info.nickname ?: String.format("User %s", info.uid)
            this.avatar = info.avatar ?: ""
            // This undoes any data already shown, because onResume fetches nothing for a
            // logged-out user.
            if (!UserManager.isLoggedIn()) {
                fragment.binding.challengeList.challenges = listOf()
                this.expPair = Pair(0L, 0L)
                this.level = 0
                fragment.binding.prideView.setLevel(0, false)
            }
        }
    }
}
