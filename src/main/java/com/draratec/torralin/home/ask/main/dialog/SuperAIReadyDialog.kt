/*
 * Shows a Super AI prompt whose text depends on the user's VIP status and the "voice" argument,
 * and whose confirm button opens the upgrade page. onViewReady is final and only calls
 * setupContent, which subclasses may replace completely, while the onStart window layout is final
 * and shared. For non-VIP users an entrance-show event is sent during setup. Every confirm tap
 * sends an entrance-click event. Both events take their source from scanMode: 6 uses
 * StatSource.SOCRATIC, and any other value uses StatSource.GPT4.
 */
package com.draratec.torralin.home.ask.main.dialog

import decor.setWindowBackground
import density.DensityUtils
import app.ui2.AppUtils
import ext.orZero
import util.AppProvider
import util.StringResolver
import com.draratec.torralin.common.kts.viewBinding
import app.touch.DebouncedClickListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSuperaiReadyBinding
import com.draratec.torralin.strings.R as StringsR

open class SuperAIReadyDialog : BaseDialogFragment() {
  final override fun getLogTag(): String = "SuperAIReadyDialog"
  final override fun isCanceledOnTouchOutsideByDefault(): Boolean = true
  final override fun isCancelableByDefault(): Boolean = true
  final override fun getLayoutId(): Int = R.layout.dialog_superai_ready
  val binding: DialogSuperaiReadyBinding
    get() = viewBinding(DialogSuperaiReadyBinding::bind)
  final override fun onViewReady(view: View) {
    setupContent()
  }

  open fun setupContent(){
    // orZero turns a missing arguments bundle into 0, and getInt already returns 0 for a missing
    // key. Both cases therefore take the non-6 GPT4 branches.
    val scanMode = arguments?.getInt("scanMode").orZero()
    if (!UserInfoUtils.isCurrentUserVip()) {
      if (scanMode == 6) {
        // The event is sent only when the source is non-null and non-empty; otherwise it is
        // skipped without notice.
        StatSource.SOCRATIC.source?.takeIf { it.isNotEmpty() }?.let {
          val params = mutableMapOf(
            Pair("source", it as Any),
          )
          AnalyticsReporter.reportAdjustEvent(
            "subscribe_entrance_show",
            params,
            "lhc3q3"
          )
        }
      } else {
        StatSource.GPT4.source?.takeIf { it.isNotEmpty() }?.let {
          val params = mutableMapOf(
            Pair("source", it as Any),
          )
          AnalyticsReporter.reportAdjustEvent(
            "subscribe_entrance_show",
            params,
            "lhc3q3"
          )
        }
      }
    }

    //保存一下scanMode，打开超级AI时使用
    binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) {
        // Click events are sent for every user, VIP or not, unlike the show event above.
        if (scanMode == 6) {
          StatSource.SOCRATIC.source?.takeIf { it.isNotEmpty() }?.let {
            val params = mutableMapOf(
              Pair("source", it as Any),
            )
            AnalyticsReporter.reportAdjustEvent(
              "subscribe_entrance_clk",
              params,
              "y5ucsz"
            )
          }
        } else {
          StatSource.GPT4.source?.takeIf { it.isNotEmpty() }?.let {
            val params = mutableMapOf(
              Pair("source", it as Any),
            )
            AnalyticsReporter.reportAdjustEvent(
              "subscribe_entrance_clk",
              params,
              "y5ucsz"
            )
          }
        }
        // The same scanMode rule picks the source passed to the upgrade page, and that source can
        // be null.
        val source = if (scanMode == 6) StatSource.SOCRATIC.source else StatSource.GPT4.source
        LRouter.build("/answerai/FreeIntroduce1")
          .withString("source", source).navigation()

      }
    })

    // getBoolean returns false for a missing key, so isVoice is null only when there is no
    // arguments bundle. Only then does a VIP user see the try-it-now text. For example, a VIP user
    // with voice=false still gets the normal tips and the upgrade-now button.
    val isVoice = arguments?.getBoolean("voice")
    if (UserInfoUtils.isCurrentUserVip() && isVoice == null) {
      binding.tvContent.text = StringResolver.resolve(StringsR.string.super_ai_upgrade_tips, null)
      binding.btnConfirm.text = StringResolver.resolve(StringsR.string.super_ai_try_it_now, null)
    } else {
      if (isVoice == true)
        binding.tvContent.text = StringResolver.resolve(StringsR.string.voice_super_ai, null)
      else
        binding.tvContent.text = StringResolver.resolve(StringsR.string.super_ai_normal_tips, null)
      binding.btnConfirm.text = StringResolver.resolve(StringsR.string.super_ai_upgrade_now, null)
    }
  }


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
}
