/*
 * Shows a tip dialog whose layout is inflated in onCreateView, then bound again in onViewCreated
 * so that click listeners, each given this fragment, go on the root view and on okTv. Once the
 * dialog window exists, onStart makes its background transparent and sets its width.
 */
package com.draratec.torralin.home.orc

import density.DensityUtils
import util.AppProvider
import com.blankj.utilcode.util.ScreenUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.draratec.torralin.home.HomeLazyFactory
import com.draratec.torralin.home.databinding.FragmentOcrTipDialogBinding

class OcrTipDialog : DialogFragment() {
    @JvmField
    val tipHelper = HomeLazyFactory(5)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = FragmentOcrTipDialogBinding.inflate(inflater, container, false).root
        return layout
    }

    override fun onStart() {
        super.onStart()
        // If there is no dialog or window yet, the sizing is skipped and the window keeps its
        // default look.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = it.attributes
            // Dialog width is the screen width minus 80dp of horizontal margin
            windowAttributes.width =
                ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(
                    AppProvider.getApp(),
                    80
                )
            // Assigning the attributes back to the window is what applies the new width.
            it.attributes = windowAttributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = FragmentOcrTipDialogBinding.bind(view)
        // The whole root is clickable, so a tap anywhere in the layout reaches this listener.
        viewBinding.root.setOnClickListener(OcrTipDialogDismissListener(this));
        viewBinding.okTv.setOnClickListener(OcrTipDialogCloseListener(this))
    }
}
