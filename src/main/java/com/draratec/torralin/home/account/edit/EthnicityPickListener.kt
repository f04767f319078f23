/*
 * Puts the picked ethnicity text in its field and stores the zero-based pick index plus one as
 * yearId.
 */
package com.draratec.torralin.home.account.edit

class EthnicityPickListener(val activity: EditProfileActivity) : (String, Int) -> Unit {
  override fun invoke(value: String, index: Int) {
    val int = index + 1
    activity.viewModel.yearId = int
    activity.binding.editEthnicity.setText(value)
  }
}
