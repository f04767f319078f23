/*
 * Shows the invite rules as one text built from seven string resources separated by blank lines,
 * with a back button that closes the screen.
 */
package com.draratec.torralin.home.account.invite

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.home.databinding.ActivityShareRuleBinding
import com.draratec.torralin.strings.R

class ShareRuleActivity : BaseViewModelActivity<ActivityShareRuleBinding, InviteViewModel>() {


    override fun initView() {

        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })


        // Every part, the seventh included, is followed by two newlines, so the text always ends
        // with a trailing blank line.
        val content = StringBuilder()
            .append(getString(R.string.invite_rule_content1))
            .append("\n\n")
            .append(getString(R.string.invite_rule_content2))
            .append("\n\n")
            .append(getString(R.string.invite_rule_content3))
            .append("\n\n")
            .append(getString(R.string.invite_rule_content4))
            .append("\n\n")
            .append(getString(R.string.invite_rule_content5))
            .append("\n\n")
            .append(getString(R.string.invite_rule_content6))
            .append("\n\n")
            .append(getString(R.string.invite_rule_content7))
            .append("\n\n")
        binding.contentTv.text = content
    }

    override fun initData() {

    }
}
