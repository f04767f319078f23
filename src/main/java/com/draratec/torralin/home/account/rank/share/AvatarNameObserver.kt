/*
 * Writes the current user's avatar and nickname into a rank screen's own-row views, but only when
 * called with isLeader true. A mode of 0 treats the activity as EventRankShareActivity and fills
 * its floating binding; any other mode treats it as EventRankActivity and fills its layoutMine
 * block. The model argument is not read, because both values come from UserInfoUtils.
 */
package com.draratec.torralin.home.account.rank.share

import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.home.account.rank.EventRankActivity

class AvatarNameObserver(private val activity: BaseViewModelActivity<*, *>, private val mode: Int) :
    (UserEntity, Boolean) -> Unit {
    override fun invoke(model: UserEntity, isLeader: Boolean) {
        when (mode) {
            0 -> {
                if (isLeader) {
                    (activity as EventRankShareActivity).floatingBinding.apply {
                        ivAvatar.loadResource(UserInfoUtils.getAvatarOrDefault())
                        tvName.text = UserInfoUtils.getNickname()
                    }
                }
            }

            else -> {
                if (isLeader) {
                    (activity as EventRankActivity).binding.layoutMine.apply {
                        ivAvatar.loadResource(UserInfoUtils.getAvatarOrDefault())
                        tvName.text = UserInfoUtils.getNickname()
                    }
                }
            }
        }
    }
}
