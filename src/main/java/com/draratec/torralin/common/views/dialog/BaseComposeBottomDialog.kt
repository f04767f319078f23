package com.draratec.torralin.common.views.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.draratec.torralin.common.R

/**
 * An abstract base class that extends [BaseComposeDialog] to display a bottom dialog with `center bottom gravity` and a light dim amount.
 * The dialog spans the full width and wraps its content height.
 * This dialog uses a custom style `R.style.BottomDialog` for its appearance.
 */
abstract class BaseComposeBottomDialog : BaseComposeDialog() {

    private val dimAmount = .2f // Dim amount of the background behind the dialog

    /**
     * Final so subclasses keep this style. Because it runs after the base onCreate, this setStyle
     * call replaces the full-screen style set there.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    /**
     * Runs after the base onStart, which sets the window to MATCH_PARENT both ways. This one then
     * wraps the height and pins the window to the bottom centre.
     */
    final override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        try {
            window.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            val attr = dialog.window?.attributes
            attr?.dimAmount = dimAmount
            attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attr
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @SuppressLint("RestrictedApi")
    final override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }
}
