/*
 * Base bottom sheet that inflates its ViewBinding in onCreateView and calls setupViews in
 * onViewCreated. On every onStart it restyles the sheet with a light dim, transparent window and
 * sheet backgrounds, and skipCollapsed. onCreateView and onStart are final, so subclasses
 * customize only through createBinding and setupViews.
 */
package com.draratec.torralin.common.base

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseSheetFragment<BINDING : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: BINDING

    abstract fun createBinding(): BINDING

    abstract fun setupViews()

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBinding().also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            setupViews()
        }
    }

    final override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.apply {
            window?.run {
                // Found by the Material library's sheet id. If the lookup returns null, the sheet
                // transparency block below is skipped.
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                setDimAmount(0.25f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                behavior.apply {
                    skipCollapsed = true// 这里要高度顶格显示可隐藏
                }

                bottomSheet?.apply {
                    // Tint and color are both cleared so the sheet's own background draws nothing
                    // behind the subclass layout.
                    backgroundTintMode = PorterDuff.Mode.CLEAR
                    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                    setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

}
