/*
 * Inflates a tab strip around a Material TabLayout and restyles each tab's custom view when its
 * selection changes. The init block reads XML attributes that set the TabLayout mode, a tab type
 * and the normal and selected text sizes. The tab type also sets the root's width and picks which
 * item binding updateTab applies to a tab's custom view. Each custom view must therefore have been
 * inflated from the item layout that matches tabType. The caller is expected to call updateTab for
 * each tab whenever the selection changes. This class stores cacheCurrentItem but never reads it.
 */
package com.draratec.torralin.common.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import appcontext.AppContextProvider
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.LayoutCommonTabItemBinding
import com.draratec.torralin.common.databinding.LayoutCommonTabItemMatchParentBinding
import com.draratec.torralin.common.databinding.LayoutCommonTabLayoutBinding
import com.draratec.torralin.common.kts.hide
import com.draratec.torralin.common.kts.show
import com.google.android.gms.internal.mlkit_common.d0_2
import com.google.android.material.tabs.TabLayout

class CommonTabLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * 0 gives a wrap-content root and the plain item layout. Any other value gives a match-parent
     * root and the item layout that has a divider.
     */
    private var tabType = 0

    var binding: LayoutCommonTabLayoutBinding =
        LayoutCommonTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are pixel sizes that init replaces with XML dimensions. The fallback there is the same
     * d0_2.s(…, 14f) call, so an unset attribute leaves the value as it was.
     */
    var normalTabTextSize: Float = d0_2.s(AppContextProvider.getApp(), 14f)
    var selectedTabTextSize: Float = d0_2.s(AppContextProvider.getApp(), 14f)

    var cacheCurrentItem = DEFAULT_CACHE_ITEM
    var tabLayout: TabLayout = binding.commonTabLayout

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)

        // Mode values other than 0, 1 and 2 leave the TabLayout's own default mode in place.
        setTabMode(typedArray.getInt(R.styleable.CommonTabLayout_tab_mode, 0))
        tabType = typedArray.getInt(R.styleable.CommonTabLayout_tab_type, 0)
        // getDimension returns pixels, which is why updateTab applies these sizes with
        // COMPLEX_UNIT_PX.
        normalTabTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_normal_text_size, d0_2.s(AppContextProvider.getApp(), 14f))
        selectedTabTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_selected_text_size, d0_2.s(AppContextProvider.getApp(), 14f))

        // The width goes back through the layoutParams setter, so the view lays itself out again
        // with the new width.
        setRootWidthWithTabType(tabType)

        // Call this only after every attribute has been read, because the TypedArray can't be used
        // once it is recycled.
        typedArray.recycle()
    }

    private fun setRootWidthWithTabType(tabType: Int) {
        with(binding.root.layoutParams) {
            width = if (tabType == 0) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.root.layoutParams = this
        }
    }

    /**
     * A null tab or a tab with no custom view does nothing, and a null title keeps the current
     * text. The type-0 branch reads showLine only for a selected tab. The other branch ignores
     * showLine and always shows the underline on the selected tab.
     */
    fun updateTab(position: Int,
                  tab: TabLayout.Tab?,
                  isSelected: Boolean,
                  title: String?,
                  showLine: Boolean
    ) {
        if (tabType == 0) {
            tab?.customView?.let {
                val binding = LayoutCommonTabItemBinding.bind(it)
                if (title != null) {
                    binding.tabTitle.text = title
                }
                if (isSelected) {
                    // Selected tabs can use a different size from unselected ones, so switching
                    // tabs may change each label's width.
                    binding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize)
                    binding.tabTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_tab_selected
                        )
                    )
                    if (showLine) {
                        binding.vLine.visibility = View.VISIBLE
                    }
                } else {
                    binding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTabTextSize)
                    binding.tabTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_tab_normal
                        )
                    )
                    // In this branch the underline is hidden only on unselected tabs.
                    binding.vLine.visibility = View.GONE
                }
            }
        } else {
            tab?.customView?.let {
                val binding = LayoutCommonTabItemMatchParentBinding.bind(it)
                binding.also { itemBinding ->
                    if (position == 0) itemBinding.div.hide() else itemBinding.div.show()
                    if (title != null) {
                        binding.tabTitle.text = title
                    }
                    val textSize: Float
                    if (isSelected) {
                        textSize = selectedTabTextSize
                        binding.tabTitle.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_tab_selected
                            )
                        )
                        binding.vLine.visibility = View.VISIBLE
                    } else {
                        textSize = normalTabTextSize
                        binding.tabTitle.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_tab_normal
                            )
                        )
                        binding.vLine.visibility = View.GONE
                    }
                    // The size is picked in the branch above and then set once here for both
                    // states.
                    binding.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            }
        }
    }

    /**
     * 0 maps to scrollable, 1 to fixed and 2 to auto.
     */
    fun setTabMode(mode: Int) {
        when (mode) {
            0 -> tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            1 -> tabLayout.tabMode = TabLayout.MODE_FIXED
            2 -> tabLayout.tabMode = TabLayout.MODE_AUTO
            else -> return
        }
    }

    companion object {
        /**
         * Points to the first tab. HistoryActivity resets cacheCurrentItem to this value before
         * attaching its tabs.
         */
        const val DEFAULT_CACHE_ITEM = 0
    }
}
