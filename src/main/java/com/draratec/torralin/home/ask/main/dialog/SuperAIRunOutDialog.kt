/*
 * Reuses SuperAIReadyDialog's layout and window setup but replaces setupContent completely. None
 * of the VIP, scanMode or voice checks apply, and the title, content and button always use the
 * run-out texts.
 */
package com.draratec.torralin.home.ask.main.dialog

import util.StringResolver
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.strings.R

class SuperAIRunOutDialog : SuperAIReadyDialog() {

  override fun setupContent() {
    // The show event always uses the GPT4 source and is sent for every user, as long as that
    // source is non-empty.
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
    binding.tvTitle.text = StringResolver.resolve(R.string.super_ai_run_out_title, null)
    binding.tvContent.text = StringResolver.resolve(R.string.super_ai_usage_run_out, null)
    binding.btnConfirm.text = StringResolver.resolve(R.string.super_ai_start_free_trial, null)
    // 点击免费试用按钮
    binding.btnConfirm.setOnClickListener(AskEntranceClickListener(this, 0))

  }
}
