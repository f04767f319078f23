/*
 * Shows an upgrade or confirm prompt whose behaviour depends on the "extra_style" argument. Style
 * 1 confirms at once, and style 2 claims a reward through EarnViewModel and confirms only if that
 * succeeds. Any other value opens the upgrade page and sets upgradeStarted, and onResume then
 * confirms and closes once the user is VIP. Callers set onConfirm, which the otherTv button never
 * runs. The view model's loadingState shows or hides a shared LoadingDialog.
 */
package com.draratec.torralin.home.ask.main.dialog

import decor.setWindowBackground
import density.DensityUtils
import app.ui2.AppUtils
import appcontext.AppContextHolder
import util.AppProvider
import com.draratec.torralin.common.kts.viewBinding
import app.touch.DebouncedClickListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSuperaiOptBinding
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R as StringsR

/**
 * 升级dialog
 *
 * 场景
 * 1.支持取消
 * 2.成功支付后自动关闭
 */
open class SuperAIOptDialog : BaseDialogFragment() {
  final override fun getLayoutId(): Int {
    return R.layout.dialog_superai_opt
  }

  val binding: DialogSuperaiOptBinding
    get() = viewBinding(DialogSuperaiOptBinding::bind)
  override fun getLogTag(): String = "SuperAIOptDialog"

  private var style: Int? = null

  private val viewModel: EarnViewModel by viewModels<EarnViewModel>()

  val loadingDialog by lazy { LoadingDialog(requireContext()) }

  /**
   * This returns false only for the OcrSuperAIDialog subclass, so back presses and outside taps do
   * not close that variant.
   */
  override fun isCancelableByDefault(): Boolean {
    return this !is OcrSuperAIDialog
  }

  override fun isCanceledOnTouchOutsideByDefault(): Boolean {
    return this !is OcrSuperAIDialog
  }

  override fun onViewReady(view: View) {
    viewModel.loadingState.observe(this) { isLoading ->
      if (isLoading == com.draratec.torralin.common.kts.StreamState.Starting) loadingDialog.show() else loadingDialog.dismiss()
    }
    binding.otherTv.setOnClickListener(object : DebouncedClickListener(200) {
      override fun onDebouncedClick(view: View) {
        logClick(2)
        dismiss()
      }
    })
    // Bundle.getInt returns 0 for a missing key, so style is null only when there is no arguments
    // bundle. A bundle without "extra_style" gives 0 and takes the else branch.
    style = arguments?.getInt("extra_style")
    if (style == 1) {
      binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
        override fun onDebouncedClick(view: View) {
          logClick(1)
          onConfirm?.invoke()
          dismiss()
        }
      })
    } else if (style == 2) {
      binding.tvContent.setText(getString(StringsR.string.super_ai_boosts_accuracy_upgrade_title))
      binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
        override fun onDebouncedClick(view: View) {
          logClick(1)
          // On success, user info is refreshed before onConfirm runs and the dialog closes. On
          // failure the dialog stays open.
          viewModel.claimReward(11, true).observe(this@SuperAIOptDialog) {
            if(it.success){
              UserManager.updateUserInfo()
              onConfirm?.invoke()
              this@SuperAIOptDialog.dismiss()
            }
          }
        }
      })
    } else {
      binding.tvContent.setText(getString(StringsR.string.super_ai_upgrade_content))
      binding.btnConfirm.setText(getString(StringsR.string.super_ai_upgrade_button))
      binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200) {
        override fun onDebouncedClick(view: View) {
          logClick(1)
          val source = StatSource.SUPER_AI_OPT.source
          LRouter.build("/answerai/FreeIntroduce1")
            .withString("source", source)

            .navigation(AppContextHolder.getContext())
          // This records that the upgrade page was opened, so onResume can tell a return from it
          // apart from an ordinary resume. The dialog stays open meanwhile.
          upgradeStarted = true
        }
      })
    }

  }

  /**
   * The click value is 1 for confirm and 2 for otherTv, so style 2 with a confirm tap sends type
   * "2" and class "1". Nothing is sent when style is null.
   */
  private fun logClick(click: Int) {
    if (style != null) {
      AnalyticsReporter.logEvent("wrong_answer_popup_click", mutableMapOf<String, String>().apply {
        put("type", "${style}")
        put("class", "$click")
      })
    }
  }

  /**
   * 如果在跳转插件支付时升级了会员自动确定并关闭弹框
   */
  override fun onResume() {
    super.onResume()
    // Both checks are needed: without upgradeStarted, an existing VIP user would be confirmed and
    // dismissed on the dialog's first resume.
    if (upgradeStarted && UserInfoUtils.isCurrentUserVip()) {
      onConfirm?.invoke()
      dismiss()
    }
  }

  private var upgradeStarted: Boolean = false

  final override fun onStart() {
    super.onStart()
    dialog?.window?.let { window ->
      val width = (AppUtils.getScreenWidth(requireContext()) * 0.8).toInt()
      window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
      window.setGravity(Gravity.CENTER)
      window.attributes.y = DensityUtils.dpToPx(AppProvider.getApp(), -60)
      window.setWindowBackground(0)
    }
  }

  var onConfirm: (() -> Unit)? = null


}
