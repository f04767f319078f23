/*
 * Hosts GeneralOcrFragment and passes both flags as arguments under the keys the fragment reads.
 * The flags are plain fields filled in by the autowired injector, and both default to false.
 */
package com.draratec.torralin.home.hub.studygroup.camera

import bundles.BundleBuilder
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.home.databinding.ActivityOcrBinding
import app.model.replaceFragment

class OcrActivity: BaseBindingActivity<ActivityOcrBinding>() {

    /**
     * As a plain JVM field, the generated injector can assign it directly.
     */
    @JvmField
    var onlyCrop = false
    @JvmField
    var hideSuperAI = false

    override fun initView() {
        supportFragmentManager.replaceFragment(
            binding.fragmentContainer.id,
            GeneralOcrFragment::class,
            BundleBuilder.of("onlyCrop" to onlyCrop, "hideSuperAI" to hideSuperAI),
        )
    }

    override fun initData() {
    }

}
