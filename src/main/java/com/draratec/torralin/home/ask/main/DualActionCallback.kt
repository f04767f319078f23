package com.draratec.torralin.home.ask.main

import android.app.Dialog
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.strings.R
import com.flyjingfish.openimagelib.M_2

/**
 * Mode 0 expects an AskFragment, an Int position and a list of images. Other modes expect
 * ApLeaderBoardActivity, a Dialog and a nullable School. Other types throw ClassCastException.
 */
class DualActionCallback(
    private val mode: Int,
    private val target: Any,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val fragment: Fragment = target as AskFragment
                val position = p1 as Int
                val imagePics = p2 as List<String?>
                // runCatching swallows failures such as requireContext on a detached fragment. An
                // empty list opens nothing.
                runCatching {
                    if (imagePics.isNotEmpty()) {
                        // Opens the image viewer on the clicked picture
                        val viewer = M_2(fragment.requireContext(), false)
                        viewer.b = fragment.viewLifecycleOwner
                        viewer.o = true
                        viewer.g = ImageView.ScaleType.CENTER_CROP
                        viewer.g(imagePics)
                        viewer.f = position
                        viewer.e = position
                        viewer.h()
                    }
                }
            }

            else -> {
                val dialog = p1 as Dialog
                val school = p2 as School?
                val activity = target as ApLeaderBoardActivity
                // With no school chosen, a toast shows and the dialog stays open. Otherwise the
                // dialog closes before the selection is saved and the profile is updated.
                if (school == null) {
                    activity.showToast(activity.getString(R.string.school_name_input_none), 0)
                } else {
                    dialog.dismiss()
                    activity.viewModel.selectedSchool = school
                    activity.viewModel.updateProfile()
                }
            }
        }
    }
}
