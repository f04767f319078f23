/*
 * Shows a closable notice dialog at 80% of the screen width, and its confirm button only closes
 * it; once the view is ready it sets AppSettings.showSocraticDialog to false. The window is sized,
 * centred and offset again on every onStart, after the base class has started the dialog.
 */
package com.draratec.torralin.home.ask.main.dialog

import decor.setWindowBackground
import density.DensityUtils
import app.ui2.AppUtils
import util.AppProvider
import com.draratec.torralin.common.kts.viewBinding
import app.touch.DebouncedClickListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSocraticModeBinding

class SocraticModeDialog : BaseDialogFragment() {
  override fun getLayoutId(): Int = R.layout.dialog_socratic_mode
  private val binding: DialogSocraticModeBinding
    get() = viewBinding(DialogSocraticModeBinding::bind)

  override fun isCancelableByDefault(): Boolean = true

  override fun getLogTag(): String = "SocraticModeDialog"

  override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

  override fun onViewReady(view: View) {
    // This is set when the view is created, not when confirm is tapped. So the flag is already
    // false if the user leaves with back or an outside tap.
    AppSettings.showSocraticDialog = false
    binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
      override fun onDebouncedClick(v: View) {
        dismiss()
      }
    })
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.let { window ->
      val width = (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt()
      window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
      window.setGravity(Gravity.CENTER)
      window.attributes.y = DensityUtils.dpToPx(AppProvider.getApp(), -60)
      window.setWindowBackground(0)
    }
  }
}
