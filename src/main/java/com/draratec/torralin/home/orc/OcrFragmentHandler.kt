/*
 * Turns a one-argument callback into one of two fragment actions chosen by type. Type 0 refreshes
 * the OCR usage banner. Any other type reads the argument as a photo pre-handle result and opens
 * the crop screen, handing over the fragment's crop launcher so the crop result returns to the
 * fragment.
 */
package com.draratec.torralin.home.orc

import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.views.usage.UsageBannerView
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.bindUsageBanner
import ocr.PhotoPreHandleResult

// type 0: 额度更新；其他: 裁剪结果
class OcrFragmentHandler(val fragment: OcrFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The banner refresh happens only under HomeActivity; under any other activity the
                // call does nothing.
                if (fragment.requireActivity() !is HomeActivity) return
                val quotaCl: UsageBannerView = fragment.binding.quotaCl
                quotaCl.bindUsageBanner(false, StatSource.OCR.value)
            }
            else -> {
                // This is an unchecked cast: a non-zero type given anything but a
                // PhotoPreHandleResult throws ClassCastException.
                val result = p1 as PhotoPreHandleResult
                val data = result.imageUri
                val context = fragment.requireContext()
                // Outside HomeActivity the fragment's scan mode is ignored and the fixed role 3 is
                // passed instead.
                val mathRole =
                    if (fragment.requireActivity() is HomeActivity) fragment.scanMode else 3
                // Scan mode 1 always turns GPT-4 off, whatever the result asked for.
                val useGpt4 = if (fragment.scanMode == 1) false else result.useGpt4
                val homeCp = fragment.homeViewModel.homeCp
                val showGpt4Toggle = fragment.shouldShowGpt4Toggle()
                val launcher = fragment.cropLauncher

                AppNavigator.navigateToCrop(
                    context,
                    data,
                    result.textBound,
                    mathRole,
                    useGpt4,
                    homeCp,
                    showGpt4Toggle,
                    launcher,
                )
            }
        }
    }
}

// The home view model's flag this version hands the crop screen in that place (OcrFragment's own call did so).
private val com.draratec.torralin.home.HomeViewModel.homeCp get() = isAwaitingLogin
