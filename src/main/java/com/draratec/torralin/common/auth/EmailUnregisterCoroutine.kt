package com.draratec.torralin.common.auth

import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun emailUnregisterCoroutine(onResult: (Boolean) -> Unit) {
    QuavaRoRepository.api.unregisterEmail(QuavaRoRepository.getAuthorizationHeader())
    // Signs out only after the unregister call returns; an exception skips both.
    UserManager.signOut()
    onResult(true)
}

/** [emailUnregisterCoroutine] as a launch block, its result handed to [onResult] ([completion] is the decompiled frame's, unused). */
class EmailUnregisterCoroutine(
    private val onResult: (Boolean) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = emailUnregisterCoroutine { onResult(it) }
}
