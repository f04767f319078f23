/*
 * Builds a read-only account settings screen with two rows from a shared item layout: the current
 * user id and the app version, each with its description shown and its icon hidden. initData does
 * nothing, so all content is set once in initView, and the toolbar's navigation button closes the
 * screen.
 */
package com.draratec.torralin.home.setting

import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.home.databinding.ActivitySettingAccountBinding
import com.draratec.torralin.strings.R

class SettingAccountActivity : BaseBindingActivity<ActivitySettingAccountBinding>() {

    override fun initData() {

    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.layoutAccount.run {
            tvItemTitle.text = getString(R.string.setting_app_id)
            tvItemDesc.text = UserInfoUtils.getUserId()
            tvItemDesc.isVisible = true
            itemIcon.isVisible = false
        }

        binding.layoutVersion.run {
            tvItemTitle.text = getString(R.string.setting_version)
            // The version name is passed as the format argument of setting_version_value, so the
            // row shows the resource's wording around it.
            tvItemDesc.text = getString(R.string.setting_version_value,AppUtils.getAppVersionName())
            tvItemDesc.isVisible = true
            itemIcon.isVisible = false
        }
    }

}
