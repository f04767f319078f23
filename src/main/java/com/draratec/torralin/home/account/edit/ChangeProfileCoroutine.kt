package com.draratec.torralin.home.account.edit

import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the profile on the IO dispatcher, then signals success.
 */
suspend fun editProfileSaverCoroutine(
    viewModel: EditProfileViewModel,
    nickname: String,
    avatar: String?
) {
    // A throw from the save skips the success signal and reaches the caller.
    withContext(Dispatchers.IO) {
        ChangeProfileSaveCoroutine(viewModel, nickname, avatar)
    }
    // Sent only after the save and user-info refresh have returned.
    viewModel.saveSuccess.sendValue(true)
}
