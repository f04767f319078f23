/*
 * Fetches hints with the authorization header, falls back to the cached PromptHelper.hints when
 * the response has none, and writes the result back to that cache.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.repository.QuavaRoRepository

class PermanentPromptFetcher {
    suspend fun fetch(): Result<List<MessageHint>?> =
        runCatching {
            val socraticStepRequest = QuavaRoRepository.api.getSocraticStepRequest(
                QuavaRoRepository.getAuthorizationHeader()
            )
            val hints = (socraticStepRequest.data?.hints ?: PromptHelper.hints).also {
                PromptHelper.hints = it
            }
            hints
        }
}
