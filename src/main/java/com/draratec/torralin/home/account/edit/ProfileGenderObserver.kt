/*
 * Serves as a two-argument callback selected by id. Id 0 applies a picker choice to the
 * edit-profile screen, storing a numeric id on the view model and the chosen text in editGender.
 * Other ids refresh an OcrFragment's toggle visibility.
 */
package com.draratec.torralin.home.account.edit

import com.draratec.torralin.home.databinding.ActivityEditProfileBinding
import com.draratec.torralin.home.orc.OcrFragment

class ProfileGenderObserver(
    @JvmField val receiver: Any?,
    @JvmField val id: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // When id is not 0, both arguments are ignored.
        return when (id) {
            0 -> {
                val gradeText = first as String
                val position = second as Int
                val editProfileActivity = receiver as EditProfileActivity
                // For example, position 1 gives 2, while 4 or -1 both give 3.
                val editProfileViewModel = editProfileActivity.viewModel as EditProfileViewModel
                // Picker positions 0, 1 and others map to ids 1, 2 and 3.
                editProfileViewModel.gradeId = if (position == 0) 1 else if (position != 1) 3 else 2
                (editProfileActivity.binding as ActivityEditProfileBinding).editGender.setText(gradeText)
                Unit
            }
            else -> {
                (receiver as OcrFragment).updateGpt4ToggleVisibility()
                Unit
            }
        }
    }
}
