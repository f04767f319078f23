/*
 * Shows a camera-access tutorial image only while the CAMERA permission is not granted. Spanish
 * and Portuguese devices get their own drawable, and all other languages get the default one. The
 * check runs once, in initView. If the permission is granted later, the image stays until the view
 * is built again.
 */
package com.draratec.torralin.splash.welcome.step

import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.FragmentStep3Binding
import java.util.Locale

class StepPermissionFragment : BaseViewModelFragment<FragmentStep3Binding, BaseViewModel>() {

    override fun initView() {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            binding.accessIv.visibility = View.GONE
        } else {
            // Only the language part of the locale is compared, so regional variants such as es-MX
            // or pt-BR still get the Spanish or Portuguese image.
            val language = Locale.getDefault().language
            if (language == "es") {
                binding.accessIv.setImageResource(R.drawable.img_tutorial_acess_es)
            } else if (language == "pt") {
                binding.accessIv.setImageResource(R.drawable.img_tutorial_acess_pt)
            } else {
                binding.accessIv.setImageResource(R.drawable.img_tutorial_acess)
            }
        }
    }

    override fun initData() {

    }
}
