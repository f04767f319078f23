package com.draratec.torralin.home.account.edit

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the profile on the IO dispatcher, then signals success.
 */
suspend fun editProfileSaverCoroutine(
    viewModel: EditProfileViewModel,
    nickname: String?,
    avatar: String?
) {
    // A throw from the save skips the success signal and reaches the caller.
    withContext(Dispatchers.IO) {
        ChangeProfileSaveCoroutine(viewModel, nickname, avatar)
    }
    // Sent only after the save and user-info refresh have returned.
    viewModel.saveSuccess.sendValue(true)
}

/**
 * Saves the profile: the form Kotlin screens call, with only the changed arguments named. Java's
 * [EditProfileViewModel.loadProfile] decides whether anything needs saving.
 */
fun EditProfileViewModel.loadProfile(nickname: String? = null, avatar: String? = null) =
    EditProfileViewModel.loadProfile(this, nickname, avatar, 0)

/** Starts the save on the view model's loading state; a failure goes to the merged [DispatchingCallback]'s save case (0). */
fun launchProfileSave(viewModel: EditProfileViewModel, nickname: String?, avatar: String?) {
    viewModel.launchOnLifecycleScope(viewModel.loadingState, false, DispatchingCallback(viewModel, 0)) {
        editProfileSaverCoroutine(viewModel, nickname, avatar)
    }
}
