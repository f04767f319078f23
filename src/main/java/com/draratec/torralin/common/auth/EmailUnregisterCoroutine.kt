package com.draratec.torralin.common.auth

import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun emailUnregisterCoroutine(onResult: (Boolean) -> Unit) {
    QuavaRoRepository.api.unregisterEmail(QuavaRoRepository.getAuthorizationHeader())
    // Signs out only after the unregister call returns; an exception skips both.
    UserManager.signOut()
    onResult(true)
}
