/*
 * Pushes the edits held on EditProfileViewModel to QuavaRoRepository, then resets those fields and
 * reloads the user through UserManager. As one suspend call, the reset and reload run only after
 * updateUserInfo returns without throwing.
 */
package com.draratec.torralin.home.account.edit

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.repository.QuavaRoRepository

/**
 * Sends the pending profile edits, clears them and refreshes the user info.
 */
suspend fun ChangeProfileSaveCoroutine(
    viewModel: EditProfileViewModel,
    nickname: String?,
    avatar: String?
) {
    val school = viewModel.school
    QuavaRoRepository.updateUserInfo(
        nickname = nickname, avatar = avatar,
        schoolName = school?.schoolName, schoolCity = school?.schoolCity, schoolState = school?.schoolState,
        fs = viewModel.subjectIds, gpa = viewModel.rating,
        yearOfGrad = viewModel.typeId, gender = viewModel.gradeId, ethnicity = viewModel.yearId,
        ea = viewModel.signature
    )
    viewModel.school = null
    viewModel.nickname = ""
    viewModel.signature = null
    viewModel.rating = null
    viewModel.gradeId = null
    viewModel.yearId = null
    viewModel.typeId = null
    viewModel.subjectIds = null
    UserManager.fetchUserInfo()
    // The toast shows only when no avatar was sent; a null, empty or blank avatar counts as none.
    if (avatar.isNullOrBlank()) {
        ToastUtils.showToast("Successfully modified")
    }
}
