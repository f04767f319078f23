/*
 * Shows the dialog as a sheet at the bottom of the screen. onCreate sets the BottomDialog style
 * without a title. Each onStart first applies the base cancel settings, then applyWindowLayout.
 * That method sets bottom gravity, full width, wrap-content height and a 0.2 dim, and subclasses
 * may override it.
 */
package com.draratec.torralin.common.views.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.draratec.torralin.common.R

/**
 * 底部对话框的基类，将窗口置于屏幕底部并铺满宽度。
 */
abstract class BottomDialogFragment : BaseDialogFragment() {

    val dimAmount: Float = 0.2f

    /**
     * Any failure is printed, and the window keeps whatever attributes were already applied.
     */
    open fun applyWindowLayout(dialog: Dialog, window: Window) {
        kotlin.runCatching {
            window.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)

            val windowParam = dialog.window?.attributes
            if (windowParam != null) {
                windowParam.dimAmount = dimAmount
            }
            if (windowParam != null) {
                windowParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (windowParam != null) {
                windowParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // The edited attributes are assigned back, because changes to the copy take effect
            // only after this assignment.
            window.attributes = windowParam
        }.onFailure { it.printStackTrace() }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the style is in place before the dialog is built.
        @Suppress("DEPRECATION")
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    /**
     * 在 Fragment 开始时，设置对话框窗口的位置和大小。
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // This runs only when both the dialog and its window exist.
        applyWindowLayout(dialog, window)
    }

    @SuppressLint("RestrictedApi")
    final override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }
}
