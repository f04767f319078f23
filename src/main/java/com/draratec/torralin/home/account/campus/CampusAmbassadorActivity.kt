/*
 * Campus ambassador screen: back closes it, the apply button uses the debounced apply listener,
 * and users who are not logged in are sent away.
 */
package com.draratec.torralin.home.account.campus

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.home.databinding.ActivityCollegeAmbassadorBinding

class CampusAmbassadorActivity : BaseBindingActivity<ActivityCollegeAmbassadorBinding>() {

  override fun initData() {
    // 什么也不做
  }

  override fun initView() {
    binding.backIv.setOnClickListener(
      object : DebouncedClickListener(200L) {
        override fun onDebouncedClick(v: View) {
          finish()
        }
      }
    )
    binding.applyTv.setOnClickListener(ApplyNowClickListener(duration = 200L))
    // This runs after both listeners are attached, and finish() only schedules closing, so
    // initView still completes.
    if (!UserManager.isLoggedIn()) finish()
  }
}
