/*
 * A ConstraintLayout that wraps a Material TabLayout through a view binding and keeps the current
 * item and two tab text sizes in public fields. Its root width follows the tab mode, but only a
 * private helper changes it, and setTabMode leaves everything as it is.
 */
package com.draratec.torralin.common.views.tab

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.databinding.LayoutCommonTabLayoutBinding
import com.google.android.material.tabs.TabLayout

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var cacheCurrentItem = 0
    var selectedTabTextSize = 0f
    var normalTabTextSize = 0f
    /**
     * binding must be assigned before setRootWidthWithTabType runs, or reading this lateinit
     * property throws.
     */
    lateinit var binding: LayoutCommonTabLayoutBinding
    lateinit var tabLayout: TabLayout

    private fun setRootWidthWithTabType(tabType: Int) {
        val layoutParams1 = binding.root.layoutParams
        // MODE_SCROLLABLE wraps the content, and any other mode fills the parent.
        if (tabType == TabLayout.MODE_SCROLLABLE) {
            layoutParams1.width = LayoutParams.WRAP_CONTENT
        } else {
            layoutParams1.width = LayoutParams.MATCH_PARENT
        }
        // The params object is assigned back so that the new width is applied.
        binding.root.layoutParams = layoutParams1
    }

    fun setTabMode(mode: Int) {
        // Does nothing; the tab mode is left unchanged.
    }

}
