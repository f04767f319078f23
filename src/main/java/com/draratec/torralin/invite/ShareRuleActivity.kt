/*
 * Shows the static invite rules: seven string resources joined in one text view, with a back
 * button that closes the screen. Nothing is loaded, so initData is empty and all content is set in
 * initView.
 */
package com.draratec.torralin.invite

import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.utils.setViewClick
import com.draratec.torralin.home.databinding.ActivityShareRuleBinding
import com.draratec.torralin.strings.R

class ShareRuleActivity : BaseViewModelActivity<ActivityShareRuleBinding, InviteViewModel>() {
    override fun initData() {}

    override fun initView() {
        binding.backIv.setViewClick { finish() }

        // Each rule is followed by "\n\n", so the text ends with a trailing blank line. The order
        // of the appends is the order shown on screen.
        val content = StringBuilder()
            .append(getString(R.string.invite_rule_content1)).append("\n\n")
            .append(getString(R.string.invite_rule_content2)).append("\n\n")
            .append(getString(R.string.invite_rule_content3)).append("\n\n")
            .append(getString(R.string.invite_rule_content4)).append("\n\n")
            .append(getString(R.string.invite_rule_content5)).append("\n\n")
            .append(getString(R.string.invite_rule_content6)).append("\n\n")
            .append(getString(R.string.invite_rule_content7)).append("\n\n")
            .toString()

        binding.contentTv.text = content
    }
}
