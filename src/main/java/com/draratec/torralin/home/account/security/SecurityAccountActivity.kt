/*
 * Account settings screen that fills three reused item rows: the user ID, a tinted delete-account
 * entry and the app version. A debounced tap on the delete row sends logged-in users to account
 * deletion and everyone else to login. initData leaves nothing to load.
 */
package com.draratec.torralin.home.account.security

import android.view.View
import androidx.core.content.ContextCompat
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import appcontext.AppContextHolder
import util.VersionInfo
import bundles.BundleBuilder
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.common.utils.NoOpNavCallback
import com.draratec.torralin.home.databinding.ActivitySettingAccountBinding
import com.draratec.torralin.strings.R as StringsR

class SecurityAccountActivity : BaseBindingActivity<ActivitySettingAccountBinding>() {

    override fun initView(): Unit = with(binding) {
        // Toolbar back goes through the back-press dispatcher, so any registered back callbacks
        // still run.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        layoutAccount.apply {
            tvItemTitle.text = getString(StringsR.string.setting_app_id)
            // The description shows the current user ID, and the trailing icon is hidden so the
            // row reads as plain info.
            tvItemDesc.text = UserInfoUtils.getUserId()
            tvItemDesc.visibility = View.VISIBLE
            itemIcon.visibility = View.GONE
        }
        layoutDeleteAccount.apply {
            tvItemTitle.text = getString(StringsR.string.login_delete_my_account)
            // Only the delete row's title gets this color; the other rows keep the layout's
            // default.
            tvItemTitle.setTextColor(ContextCompat.getColor(this@SecurityAccountActivity, R.color.color_F80059))
            layoutAccount.tvItemDesc.visibility = View.VISIBLE
            layoutAccount.itemIcon.visibility = View.GONE
        }
        layoutVersion.apply {
            tvItemTitle.text = getString(StringsR.string.setting_version)
            // The version value is inserted into the setting_version_value format string.
            tvItemDesc.text = getString(StringsR.string.setting_version_value, VersionInfo.getVersion())
            tvItemDesc.visibility = View.VISIBLE
            itemIcon.visibility = View.GONE
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        // 200 is the debounce delay handed to DebouncedClickListener. Attaching the listener to
        // the row root makes the whole row tappable.
        binding.layoutDeleteAccount.root.setOnClickListener(DeleteAccountClickListener(200))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

class DeleteAccountClickListener(delay: Long) : DebouncedClickListener(delay) {
    override fun onDebouncedClick(v: View) {
        // Login state is checked at tap time. A guest goes to login with an empty "source" extra
        // and a callback that does nothing.
        if (UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/DeleteAccount")
                .navigation(AppContextHolder.getContext())
        } else {
            LRouter.build("/quavaro/Login").flatBundle(BundleBuilder.build())
                .withString("source", "")
                .navigation(AppContextHolder.getContext(), NoOpNavCallback())
        }
    }
}
