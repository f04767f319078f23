/*
 * Dispatches on id. Id 0 snapshots the fragment's capture inputs and launches the crop coroutine,
 * returning Unit. Any other id casts the target to H5View, which throws if it is not one, and
 * returns a new H5ViewController.
 */
package com.draratec.torralin.home.orc

import com.draratec.torralin.common.auth.ResultCallback
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.caldazo.base.H5View
import com.caldazo.base.H5ViewController

class OcrCaptureLambda(
    private val target: Any,
    private val id: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (id) {
            0 -> {
                val fragment = target as OcrFragment
                val viewModel = fragment.viewModel
                // All inputs are read from the views before launching, so the coroutine works on
                // this snapshot; the bitmap may be null, which saveBitmap rejects.
                val bitmap = fragment.binding.previewCamera.bitmap
                val context = fragment.requireContext()
                val previewBorderBound = fragment.binding.vMask.mCropViewRect
                val useGpt4 = fragment.binding.gpt4ToggleView.toggle
                val onlyCrop = fragment.shouldShowGpt4Toggle()
                // The capturing flag is raised before the coroutine starts.
                viewModel.isCapturing.set(true)
                viewModel.launchOnLifecycleScope(null, true, ResultCallback(viewModel, 12)) {
                    viewModel.cropCapturedImage(context, previewBorderBound, useGpt4, onlyCrop, bitmap)
                }
                Unit
            }
            else -> {
                target as H5View
                H5ViewController()
            }
        }
}
