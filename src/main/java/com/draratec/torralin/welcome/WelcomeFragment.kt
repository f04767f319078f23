/*
 * Shows the welcome screen and restarts the elf animation on every resume. Its continue button
 * asks the hosting WelcomeActivity to move to step 1, with elfIv as the shared element.
 */
package com.draratec.torralin.welcome

import androidx.lifecycle.n_2

import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.utils.setOnClick
import com.draratec.torralin.home.databinding.FragmentWelcomeBinding

class WelcomeFragment : BaseViewModelFragment<FragmentWelcomeBinding, BaseViewModel>() {

    override fun initData() {

    }

    override fun initView() {
    }

    override fun n_2.initViewObserver() {
        binding.continueTv.setOnClick {
            (requireActivity() as WelcomeActivity).gotoStep1Fragment(binding.elfIv)
        }
    }

    override fun onResume() {
        super.onResume()
        // post defers playAnimation to the view's message queue, so it runs after the work already
        // queued there.
        binding.elfIv.post {
            binding.elfIv.playAnimation()
        }
    }

}
