package com.draratec.torralin.home.hub.ap.board

import android.app.Dialog
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.account.edit.EditProfileViewModel
import com.draratec.torralin.strings.R

/**
 * The leaderboard's school submit (the case DualActionCallback had for it, dropped from the built DualActionCallback):
 * with no school the prompt stays open with a hint; otherwise it closes and the school is saved to the profile.
 */
class ApLeaderBoardSchoolSubmit(private val activity: ApLeaderBoardActivity) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val dialog = p1 as Dialog
        val school = p2 as School?
        if (school == null) {
            ToastUtils.showToast(activity.getString(R.string.school_name_input_none))
        } else {
            dialog.dismiss()
            activity.viewModel.school = school
            EditProfileViewModel.loadProfile(activity.viewModel, null, null, 3)
        }
    }
}
