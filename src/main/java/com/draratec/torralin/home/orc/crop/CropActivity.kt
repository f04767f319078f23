/*
 * Full-screen host activity that puts CropFragment in its container and passes the launching
 * Intent's extras as the fragment's arguments.
 */
package com.draratec.torralin.home.orc.crop

import android.view.Window

import app.model.addFragment

import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.home.databinding.ActivityCropBinding
import com.gyf.immersionbar.ImmersionBar

class CropActivity : BaseBindingActivity<ActivityCropBinding>() {

    override fun initView() {
        supportFragmentManager.addFragment(
            containerId = binding.fragmentContainer.id,
            fragmentClass = CropFragment::class,
            args = this.intent.extras
        )
    }

    override fun initData() {

    }

    override fun initWindowConfig(window: Window) {
        window.setSoftInputMode(18)
    }

    override fun initBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        val barConfig = super.initBarConfig(immersionBar)
        val barParams = barConfig.barParams
        // Color 0 is fully transparent, so content shows through the status bar, with dark status
        // icons set below.
        barParams.statusBarColor = 0
        barParams.statusBarDarkFont = true
        return barConfig
    }


    override fun finish() {
        super.finish()
        // Called after super.finish() so the activity closes with no transition animation.
        this.overridePendingTransition(0, 0)
    }
}
