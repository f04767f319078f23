/*
 * Sends the delete request with the auth header; deleteEvent gets true only if the call returns,
 * and an exception propagates to the caller.
 */
package com.draratec.torralin.home.account.delete

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository

internal suspend fun deleteAccount(viewModel: DeleteAccountViewModel) {
    QuavaRoRepository.api.deleteAccount(QuavaRoRepository.getAuthorizationHeader())
    viewModel.deleteEvent.sendValue(true)
}
