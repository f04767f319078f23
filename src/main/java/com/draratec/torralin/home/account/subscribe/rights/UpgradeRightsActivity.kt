/*
 * Shows an upgrade rights introduction screen whose behaviour depends on the "source" string taken
 * from the launch bundle. initIntentData stores that string in the view model, and initData reads
 * it to log a "vip_introduction_page_show" event. initView hides the start button for VIP users.
 * The start button either opens the intro route, when the user is logged in, or opens login first.
 */
package com.draratec.torralin.home.account.subscribe.rights

import android.content.Intent
import android.os.Bundle
import android.view.View
import appcontext.AppContextHolder
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.home.databinding.ActivityUpgradeRightsBinding

class UpgradeRightsActivity :
    BaseViewModelActivity<ActivityUpgradeRightsBinding, UpgradeRightsViewModel>() {

    override fun initData() {
        // Source "8" is split by membership. VIP users are logged with source "6" and everyone
        // else with "8".
        if (viewModel.rightsText == "8") {
            if (AuthManager.isVip()) {
                StatTracker.logEvent("vip_introduction_page_show", mutableMapOf("source" to "6"))
            } else {
                StatTracker.logEvent("vip_introduction_page_show", mutableMapOf("source" to "8"))
            }
        } else {
            val source = viewModel.rightsText
            // A null or empty source logs no event at all.
            if (!source.isNullOrEmpty()) {
                StatTracker.logEvent("vip_introduction_page_show", mutableMapOf("source" to source))
            }
        }
    }


    override fun initIntentData(intent: Intent, bundle: Bundle, savedInstanceState: Boolean) {
        // The value is null when the bundle has no "source" key.
        viewModel.rightsText = bundle.getString("source")
    }

    override fun initListener() {
        // Taps closer together than 200 ms are ignored.
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        binding.btnStart.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (UserManager.isLoggedIn()){
                    // Sources "5" through "8" map to GUIDE_GPT_4V. Anything else maps to
                    // VIPBENIFITS, including null; for example, "3" becomes VIPBENIFITS.
                    val source = when (viewModel.rightsText) {
                        "5", "6", "7", "8" -> StatSource.GUIDE_GPT_4V.value
                        else -> StatSource.VIPBENIFITS.value
                    }
                    LRouter.build("/answerai/FreeIntroduce1")
                        .withString("source", source)
                        .navigation(AppContextHolder.context)
                    finish()
                }else{
                    LRouter.build("/quavaro/Login")
                        .withString("source", "")
                        .navigation(AppContextHolder.context, object :
                            NavCallback {
                            // This screen closes only once the login route arrives, so if
                            // navigation fails the screen stays open.
                            override fun onArrival(navigator: Navigator) {
                                finish()
                            }
                        })
                }

            }
        })
    }

    override fun initView() {
        binding.btnStart.visibility = if (UserInfoUtils.isCurrentUserVip()){
            View.GONE
        }else View.VISIBLE
    }
}
