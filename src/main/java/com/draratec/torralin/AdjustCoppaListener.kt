/*
 * Reacts to a loaded user by relaxing COPPA handling in Adjust. It changes the config it was built
 * with, reports third-party sharing as enabled, and logs the change only in developer mode.
 */
package com.draratec.torralin

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.draratec.torralin.common.auth.UserInfoCallback
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.utils.DeveloperConfig
import logging.AppLogger as Logger

class AdjustCoppaListener(private val config: AdjustConfig) : UserInfoCallback {

    override fun onUserLoaded(newUserData: UserEntity) {
        // Only an exact 0 takes this path; any other under13 value leaves the config and the
        // sharing state untouched.
        if (newUserData.under13 == 0) {
            config.setCoppaCompliantEnabled(false)
            Adjust.trackThirdPartySharing(AdjustThirdPartySharing(true))
            if (DeveloperConfig.isOpenDeveloperMode) {
                val logTree = Logger.tree
                logTree.verbose("Adjust_config")
                logTree.debug("setCoppaCompliantEnabled false")
            }
        }
    }
}
