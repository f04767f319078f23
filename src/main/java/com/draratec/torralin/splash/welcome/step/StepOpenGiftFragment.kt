/*
 * Runs the new-user gift step. A Lottie view stands for the closed gift until a tap, a
 * "key_gift_opened" fragment result or an argument opens it. Opening calls showOpenedGift, which
 * swaps in the reward views and fills them from counts taken from the arguments. A tap also sends
 * a result under "key_enable_continue". A later "key_show_superai" result hides the normal reward
 * container and shows the super AI count instead.
 */
package com.draratec.torralin.splash.welcome.step

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.spToPx
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.home.databinding.FragmentStep4Binding
import com.draratec.torralin.strings.R
import com.blankj.utilcode.util.SpanUtils
import app.touch.DebouncedClickListener

class StepOpenGiftFragment : BaseViewModelFragment<FragmentStep4Binding, BaseViewModel>() {
    /**
     * The defaults of 10 and 5 survive only when arguments is null. A bundle without the key
     * returns 0 from getInt, so the reward would show as "x0".
     */
    var rewardAmount = 10
    var superAiRewardAmount = 5

    override fun initView() {
        rewardAmount = arguments?.getInt("key_new_user_reward") ?: 10
        superAiRewardAmount = arguments?.getInt("key_new_user_reward_superai") ?: 5

        // Continue pressed on the closed gift opens it.
        setFragmentResultListener("key_gift_opened") { requestKey, result ->
            if (result.getBoolean("key_gift_opened")) showOpenedGift()
        }

        // Then the super AI reward is shown in place of the usage reward.
        setFragmentResultListener("key_show_superai") { requestKey, result ->
            if (result.getBoolean("key_show_superai")) {
                binding.normalCl.gone()
                binding.superaiCl.root.visible()
                binding.superaiCl.countTv.text = "x$superAiRewardAmount"
            }
        }

        // When the gift is already open no click listener is attached, because showOpenedGift
        // hides the Lottie view anyway.
        if (arguments?.getBoolean("key_gift_opened") == true) {
            showOpenedGift()
        } else {
            binding.lottieView.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    showOpenedGift()
                    // The result goes out under request key "key_enable_continue" but carries its
                    // flag as "key_gift_opened" = true.
                    setFragmentResult("key_enable_continue", Bundle().apply {
                        putBoolean("key_gift_opened", true)
                    })
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun showOpenedGift() {
        binding.rewardTitleTv.gone()
        binding.openRewardTitleTv.visible()
        binding.lottieView.gone()
        binding.rewardIv.visible()
        binding.usageCapsule.visible()

        // Bold "usage" in 16sp, a 7dp gap, then "/total" in 9sp
        val usageCapsule = binding.usageCapsule
        val usage = rewardAmount.toString()
        // Usage and total both come from rewardAmount. A reward of 10 makes the capsule read "10",
        // a 7dp gap, then "/10".
        val total = rewardAmount.toString()
        // Bold 16sp styles only the first segment; the 9sp size styles the "/" segment.
        val spans = SpanUtils.with(usageCapsule.binding.tvUsage)
        spans.append(usage).setBold().setFontSize(usageCapsule.context.spToPx(16f).toInt())
        // dpToPx and spToPx turn the sizes into pixels, and SpanUtils takes pixel values.
        val spaceSize = usageCapsule.dpToPx(7f)
        spans.appendSpace(spaceSize)
        spans.append("/$total").setFontSize(usageCapsule.context.spToPx(9f).toInt())
        spans.create()

        binding.rewardTitleTv.text = getString(R.string.install_reward_opened_title)
        // The format string gets the amount as text, so a reward of 10 fills its placeholder with
        // "10".
        binding.rewardSubtitleTv.text = String.format(getString(R.string.install_reward_tip), rewardAmount.toString())

        binding.rewardTv.text = "x$rewardAmount"
        binding.rewardTv.setVisibility(View.VISIBLE)
    }

    override fun initData() {

    }
}
