/*
 * Hosts the profile-editing screen as a Compose activity, rendering GameEditProfileContent with
 * both of its arguments null.
 */
package com.draratec.torralin.gamification.account.edit

import androidx.compose.runtime.Composable
import com.draratec.torralin.common.base.compose.BaseComposeActivity

class GameEditProfileActivity : BaseComposeActivity<Any>() {

    @Composable
    override fun renderContent() {
        GameEditProfileContent(null, null)
    }
}
