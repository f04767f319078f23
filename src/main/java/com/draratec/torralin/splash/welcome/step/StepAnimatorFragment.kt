/*
 * Plays a Lottie tutorial and keeps Continue disabled until it finishes, using the
 * "key_enable_continue" fragment result on the parent fragment manager. initView calls
 * setupLottieAnimation. That method first sends false, then posts the show-and-play step to the
 * view's queue. Last, it adds a listener that sends true when playback ends.
 */
package com.draratec.torralin.splash.welcome.step

import android.animation.Animator
import android.os.Bundle
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.home.databinding.FragmentStep2Binding

class StepAnimatorFragment : BaseViewModelFragment<FragmentStep2Binding, BaseViewModel>() {


    fun setupLottieAnimation() {
        // 立即禁用按钮
        parentFragmentManager.setFragmentResult(
            "key_enable_continue",
            Bundle().apply { putBoolean("key_enable_continue", false) }
        )

        // The animation view is made visible and given its file before it plays.
        binding.lottieAnimationView.post {
            binding.lottieAnimationView.setVisible()
            binding.lottieAnimationView.setAnimation("lottie/tutorial.json")
            binding.lottieAnimationView.playAnimation()
        }

        // The listener is added synchronously, before the posted block runs, so it is already in
        // place when playback starts.
        binding.lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // The animation can end after this fragment has left its manager.
                // parentFragmentManager throws in that state, so the result is skipped.
                if (!isAdded || isDetached) return

                // 动画结束后启用按钮
                parentFragmentManager.setFragmentResult(
                    "key_enable_continue",
                    Bundle().apply { putBoolean("key_enable_continue", true) }
                )
            }

            // Cancel sends nothing, so Continue stays disabled if playback is cancelled.
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    override fun initView() {
        setupLottieAnimation()
    }

    override fun initData() {}
}
