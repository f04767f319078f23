package com.draratec.torralin.home.ask.main

import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.flyjingfish.openimagelib.OpenImage

/**
 * Mode 0 expects an AskFragment, an Int position and a list of images (the AP leaderboard's school
 * pick, which nothing constructs here, is left out). Other types throw ClassCastException.
 */
class DualActionCallback(
    private val mode: Int,
    private val target: Any,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val fragment: Fragment = target as AskFragment
                val position = p1 as Int
                val imagePics = p2 as List<String?>
                // runCatching swallows failures such as requireContext on a detached fragment. An
                // empty list opens nothing.
                runCatching {
                    if (imagePics.isNotEmpty()) {
                        // Opens the image viewer on the clicked picture
                        OpenImage.with(fragment.requireContext())
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrlList(imagePics)
                            .setClickPosition(position)
                            .show()
                    }
                }
            }
        }
    }
}
