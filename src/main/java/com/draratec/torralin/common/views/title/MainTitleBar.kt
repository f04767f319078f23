/*
 * Title bar that sits below the status bar: init pads the inflated root by the status-bar height,
 * title writes through to the toolbar text, onNavClick shows or hides the back icon and binds its
 * debounced click, and showRedDot toggles the dot view.
 */
package com.draratec.torralin.common.views.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import com.draratec.torralin.common.databinding.ViewMainTitleBarBinding
import app.touch.DebouncedClickListener
import utils.StatusBarHelper

class MainTitleBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) :
    ConstraintLayout(context, attributeSet) {
    private val binding = ViewMainTitleBarBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence = ""
        set(value) {
            field = value
            binding.toolbar.text = value
        }

    init {

        // In the layout preview the top padding is a fixed 40 px, and at runtime it is the height
        // that StatusBarHelper reports.
        if (isInEditMode) {
            binding.root.updatePadding(top = 40)
        } else {
            val statusBarHeight = StatusBarHelper.getStatusBarHeight()
            binding.root.updatePadding(top = statusBarHeight)
        }
    }


    /**
     * The icon's visibility and listener are not set until the first assignment. Assigning null
     * hides the icon with GONE, and each assignment installs a new listener that holds the value
     * assigned.
     */
    var onNavClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.ivBack.visibility = if (value == null) View.GONE else VISIBLE
            binding.ivBack.setOnClickListener(OnNavClickListener(value))
        }


    class OnNavClickListener(private val listener: (() -> Unit)?) : DebouncedClickListener(200L) {
        override fun onDebouncedClick(v: View) {
            listener?.invoke()
        }

    }

    /**
     * As with onNavClick, the dot keeps its layout visibility until this is first assigned.
     */
    var showRedDot: Boolean = false
        set(value) {
            field = value
            binding.vDot.visibility = if (value) VISIBLE else GONE
        }

}
