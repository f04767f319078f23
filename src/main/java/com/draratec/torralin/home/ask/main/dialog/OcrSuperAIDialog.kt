/*
 * Extends SuperAIOptDialog with graph-specific texts and sets the confirm label from
 * AuthManager.isVip. Callers set onResult, and optionally launcher, before showing it. onResult
 * gets false when the other-answer link is tapped and true when a VIP confirms. A non-VIP confirm
 * opens "/quavaro/UpgradeRights" with source "7", does not call onResult and leaves the dialog
 * open. The popup display and each click are logged, with 1 for VIP and 2 otherwise.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import appcontext.AppContextHolder as BuildInfo
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R

class OcrSuperAIDialog : SuperAIOptDialog() {

    override fun getLogTag(): String = "OcrSuperAIDialog"

    /**
     * This class never invokes it on the non-VIP upgrade path.
     */
    var onResult: ((Boolean) -> Unit)?= null
    /**
     * When set, the upgrade page is started through this launcher so the caller can get its
     * result. When null, plain navigation is used.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    override fun onViewReady(view: View) {
        // The base setup runs first, so the texts assigned below take precedence over any set
        // there.
        super.onViewReady(view)
        binding.tvTitle.text = getString(R.string.super_ai_graphs_title)
        binding.tvContent.text = getString(R.string.super_ai_graphs_content)
        binding.otherTv.text = getString(R.string.super_ai_answer_without_graphs)

        if (!AuthManager.isVip) {
            binding.btnConfirm.text = getString(R.string.common_upgrade)
            // The current versionCode is saved under the setting that matches the label shown:
            // upgrade for non-VIP users, try for VIP users.
            AppSettings.ocrSuperAIUpgradeVersionCode = BuildInfo.versionCode
        } else {
            binding.btnConfirm.text = getString(R.string.super_ai_try_super_ai)
            AppSettings.ocrSuperAITryVersionCode = BuildInfo.versionCode
        }

        mutableMapOf<String, String>()
            .apply {
                // For example, a VIP user logs {type=1} and everyone else logs {type=2}.
                this["type"] = if (AuthManager.isVip) "1" else "2" //用户类型   1：会员    2非会员
            }.also {
                AnalyticsReporter.logEvent("superai_popup", it)
            }

        binding.otherTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                mutableMapOf<String, String>()
                    .apply {
                        this["type"] = "2" //按钮类型 1：升级  2：使用其它答案
                        this["class"] = if (AuthManager.isVip) "1" else "2" //用户当前身份
                    }.also {
                        AnalyticsReporter.logEvent("superai_popup_click", it)
                    }
                onResult?.invoke(false)
                dismiss()
            }
        })
        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                mutableMapOf<String, String>()
                    .apply {
                        this["type"] = "1" //按钮类型 1：升级  2：使用其它答案
                        this["class"] = if (!AuthManager.isVip) "2" else "1" //用户当前身份
                    }.also {
                        AnalyticsReporter.logEvent("superai_popup_click", it)
                    }
                if (!AuthManager.isVip) {
                    // The property is copied into a local val so the null check and the use inside
                    // apply see the same value; a mutable property cannot be smart-cast.
                    val launcher = launcher
                    LRouter.build("/quavaro/UpgradeRights")
                        .withString("source", "7")
                        .apply {
                            if (launcher != null) {
                                withActivityLaunch(launcher)
                            }
                        }
                        .navigation(AppContextHolder.getContext())
                } else {
                    onResult?.invoke(true)
                    dismiss()
                }
            }
        })
    }

}
