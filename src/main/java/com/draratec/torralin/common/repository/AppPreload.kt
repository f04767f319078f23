package com.draratec.torralin.common.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.draratec.torralin.common.auth.UserManager
import kotlinx.coroutines.launch

/**
 * The splash's start-up load: the signed-in user's info (with its grade and VIP state) is fetched
 * before [onReady] runs on the main thread; a failed fetch still lets the app go on.
 */
fun QuavaRoRepository.preload(owner: LifecycleOwner, onReady: () -> Unit) {
    owner.lifecycleScope.launch {
        if (UserManager.isLoggedIn()) runCatching { UserManager.fetchUserInfo() }
        onReady()
    }
}
