package com.draratec.torralin.home.account.edit

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import app.api.ApiError
import com.draratec.torralin.common.auth.GoogleLoginHelper
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import kotlinx.coroutines.Dispatchers
import util.StringResolver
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

/** Starts the save on the view model's loading state; a failure goes to [onProfileSaveFailed]. */
fun launchProfileSave(viewModel: EditProfileViewModel, nickname: String?, avatar: String?) {
    viewModel.launchOnLifecycleScope(viewModel.loadingState, false, { onProfileSaveFailed(viewModel, it) }) {
        editProfileSaverCoroutine(viewModel, nickname, avatar)
    }
}

/**
 * The save's error step (case 0 of the merged [DispatchingCallback], which stays out of the build until its other
 * cases compile): failure is signalled, then the server's known codes get their own message.
 */
fun onProfileSaveFailed(viewModel: EditProfileViewModel, throwable: Throwable) {
    viewModel.saveSuccess.sendValue(false)
    val code = (throwable as? ApiError)?.responseCode
    ToastUtils.showToast(when (code) {
        1059 -> StringResolver.getString(R.string.nickname_forbidden_toast, null)
        1066 -> StringResolver.getString(R.string.school_name_invalid, null)
        1067 -> StringResolver.getString(R.string.school_name_input_short, null)
        else -> GoogleLoginHelper.toErrorMessage(throwable)
    })
}
