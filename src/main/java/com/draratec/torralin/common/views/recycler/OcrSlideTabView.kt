/*
 * Shows a horizontal strip of tabs that scroll so the chosen tab sits in the center. Padding on
 * both sides lets the first and last tab reach the middle. When a scroll comes to rest, the
 * listener picks the visible tab nearest the center, stores it in itemPosition and reports it
 * through onItemSelected, unless shouldSnap was cleared. selectTab and tab clicks start a
 * CenterSmoothScroller toward a position, and TabAdapter styles each row from itemPosition.
 * refreshSelectItem rebinds all rows, and submitTabs recomputes the padding from the narrowest
 * title before handing the list to the adapter.
 */
package com.draratec.torralin.common.views.recycler

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.t_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a0_2
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.common.databinding.ViewOcrTabBinding
import com.draratec.torralin.common.kts.spToPx
import com.draratec.torralin.common.kts.visible
import a1.e_2
import p4.e0_2
import p4.w_2
import yf.a_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class OcrSlideTabView : RecyclerView {

    private val tabAdapter by lazy { TabAdapter() }

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /**
     * Paint at 14sp that is only used to measure tab titles in submitTabs; it draws nothing.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = e0_2.getApp().spToPx(14f)
    }

    data class TabItem(val type:Int, val bg:Int, val icon:Int, val title:String) {
        override fun toString(): String = "TabItem(title=$title, type=$type, bg=$bg, icon=$icon)"

        /**
         * Mixes title, type, bg and icon with the multiplier 31. The generated equals still
         * compares the same four fields, so equal items hash alike.
         */
        override fun hashCode(): Int = ((title.hashCode() * 31 + type) * 31 + bg) * 31 + icon
    }

    /**
     * Index of the tab treated as selected, with -1 meaning none yet. It is set when a scroll
     * settles on a new tab or by refreshSelectItem, and TabAdapter reads it to style rows.
     */
    var itemPosition = -1
    /**
     * Target of the latest selectTab call, which can differ from itemPosition until the scroll
     * settles.
     */
    var chooseItemPosition = -1

    companion object {

        private const val INITIAL_POSITION = 3
        /**
         * Rebinds every row so the styling follows itemPosition. If nothing is selected yet, it
         * first falls back to index 3 and clears scrolling, and only this branch resets that flag.
         */
        fun refreshSelectItem(tabView: OcrSlideTabView) {
            if (tabView.itemPosition != -1) {
                tabView.tabAdapter.notifyItemRangeChanged(0, tabView.tabAdapter.itemCount)
            } else {
                tabView.itemPosition = INITIAL_POSITION
                a_2.a.l("TabAdapter")
                a_2.a.a("refreshSelectItem")
                tabView.tabAdapter.notifyItemRangeChanged(0, tabView.tabAdapter.itemCount)
                tabView.scrolling = false
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Half of the width from w_2.c() (720 in the layout editor, so 360) goes on each side so
        // the first and last tab can scroll to the center.
        val horizontalPadding = ((if (isInEditMode) 720 else w_2.c()) / 2)

        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setItemViewCacheSize(5)
        addItemDecoration(OcrTabItemDecoration())
        // With no item animator, full-range rebinds do not fade rows; the selected row runs its
        // own pulse instead.
        setItemAnimator(null)
        // Rows are drawn inside the padding, so the neighbours of the centered tab stay visible.
        clipToPadding = false
        setLayoutManager(layoutManager)
        setAdapter(tabAdapter)
        overScrollMode = OVER_SCROLL_NEVER
        a0_2()
            .a(this)
        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            scrolling = true
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Picks the visible row whose on-screen center is closest to half the
                            // width. With half 360 and centers 300 and 420, both distances are 60
                            // and the earlier row wins because the test is strict.
                            val halfWidth = recyclerView.width / 2
                            var position: Int = NO_POSITION
                            var minDistance = Int.MAX_VALUE
                            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                                val view = layoutManager.findViewByPosition(i)
                                if (view != null) {
                                    val array = IntArray(2)
                                    view.getLocationOnScreen(array)
                                    val centerX = array[0] + view.width / 2
                                    val distance = abs(halfWidth - centerX)
                                    if (distance < minDistance) {
                                        position = i
                                        minDistance = distance
                                    }
                                }
                            }
                            a_2.a.l("OcrSlideTabView")
                            a_2.a.a("position=$position itemPosition=$itemPosition")
                            // Only a new, found position counts. shouldSnap works once: a false
                            // value skips this callback and is then reset to true.
                            if (itemPosition != position && position != NO_POSITION) {
                                itemPosition = position
                                if (shouldSnap.get()) {
                                    // Posting runs the callback after the scroll-state dispatch
                                    // has finished.
                                    post {
                                        onItemSelected(position)
                                    }
                                }
                                shouldSnap.set(true)
                            }

                        }
                    }
                }

            },
        )
    }

    /**
     * No-op default, so onItemSelected can be invoked before a caller assigns one.
     */
    private object DefaultItemSelectedListener : (Int) -> Unit {
        override fun invoke(p1: Int) {}
    }

    /**
     * shouldSnap 为 false 时，本次滚动停止后不会回调 onItemSelected(position)
     */
    fun selectTab(position: Int, shouldSnap: Boolean = true) {
        // For the tab already selected, no scroll starts and shouldSnap keeps its old value.
        if (itemPosition == position) {
            return
        }
        a_2.a.l("OcrSlideTabView")
        a_2.a.a("selectTab = $position")
        this.shouldSnap.set(shouldSnap)
        this.chooseItemPosition = position
        // The scroller centers the target row, and itemPosition changes only when that scroll goes
        // idle.
        val smoothScroller = CenterSmoothScroller(this.context)
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    var scrolling = false
    /**
     * Atomic flag that selectTab sets and the idle handler consumes.
     */
    private val shouldSnap = AtomicBoolean(true)
    var onItemSelected: (Int) -> Unit = DefaultItemSelectedListener

    @Keep
    inner class TabAdapter : BaseQuickBindingAdapter<TabItem, ViewOcrTabBinding>() {
        override fun z5.a_2<ViewOcrTabBinding>.converted(
            item: TabItem
        ) {
            a_2.a.l("TabAdapter")
            a_2.a.a("BaseQuickBindingHolder = ${this.c()} itemPosition=$itemPosition")
            val binding = this.u
            cancelItemAnimator(binding)
            binding.tvTab.text = item.title
            binding.shotIv.setImageResource(item.icon)
            binding.shotBg.setBackgroundResource(item.bg)
            // The label shows on rows from one before to two after itemPosition. With itemPosition
            // 3 that is rows 2 to 5; other rows keep their space but stay invisible.
            if (this.c() >= itemPosition - 1 && this.c() <= itemPosition + 2) {
                binding.tvTab.visible()
            } else {
                binding.tvTab.visibility = View.INVISIBLE
            }
            // Builds a pulse: the content shrinks to 0.8 scale, then grows back to 1 once the
            // shrink ends and a further 300 ms delay passes.
            val setAnimatorSet = {
                val animatorSet = AnimatorSet()
                val contentCl = binding.shotCl
                val shrinkSx = ObjectAnimator.ofFloat(contentCl, "scaleX", 1f, 0.8f)
                val shrinkSy = ObjectAnimator.ofFloat(contentCl, "scaleY", 1f, 0.8f)
                val growthSx = ObjectAnimator.ofFloat(contentCl, "scaleX", 0.8f, 1f)
                val growthSy = ObjectAnimator.ofFloat(contentCl, "scaleY", 0.8f, 1f)
                animatorSet.play(shrinkSx).with(shrinkSy)
                animatorSet.play(growthSx).with(growthSy).after(shrinkSx).after(300L)
                animatorSet
            }
            if (itemPosition == this.c()) {
                binding.tvTab.alpha = 1f
                binding.shotBg.alpha = 1f
                binding.tvTab.typeface = Typeface.DEFAULT_BOLD // 默认粗体
                val animatorSet = setAnimatorSet()
                animatorSet.start()
                // Storing the set in the root tag lets cancelItemAnimator stop it when the holder
                // is rebound.
                binding.root.tag = animatorSet
            } else {
                binding.shotBg.alpha = 0f
                binding.tvTab.alpha = 0.5f
                binding.tvTab.typeface = Typeface.DEFAULT // 默认非粗体
            }
            // A click scrolls to this row with snapping on, so onItemSelected fires if the scroll
            // settles on a new row.
            binding.root.setOnClickListener {
                selectTab(this.c(), true)
            }
        }

        /**
         * A recycled row may still run an old pulse or keep a partial scale, so this stops it and
         * resets the scale to 1 before rebinding.
         */
        private fun cancelItemAnimator(binding: ViewOcrTabBinding) {
            (binding.root.tag as? AnimatorSet)?.cancel()
            binding.root.clearAnimation()
            binding.root.tag = null
            binding.shotCl.scaleX = 1f
            binding.shotCl.scaleY = 1f
        }

    }

    private inner class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the shift that lines the view's center up with the box's center. Box 0..720
            // and view 500..600 give 360 - 550 = -190.
            return ((boxEnd + boxStart) / 2) - ((viewEnd + viewStart) / 2)
        }
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Time per pixel is 75 over densityDpi, about 0.156 ms per pixel at 480 dpi.
            return 75f / displayMetrics.densityDpi
        }
    }

    fun submitTabs(tabs: ArrayList<TabItem>, initPosition: Int?) {
        a_2.a.l("TabAdapter")
        a_2.a.a("initPosition=$initPosition")
        // minOf throws on an empty list, so tabs must hold at least one item. The narrowest title
        // sets the padding.
        val minContentWidth = tabs.minOf { item ->
            textPaint.measureText(item.title)
        }
        val suggestContentWidth = e_2.c(minContentWidth)

        val selfWidth = if (isInEditMode) 720 else w_2.c()

        // With width 720 and suggested content 56 this gives 332. The start side is reduced
        // further by the value t_2.c reads from the margin params.
        val horizontalPadding = (selfWidth - suggestContentWidth) / 2
        var decorationWidth = 0
        val marginLp = layoutParams
        if (marginLp is ViewGroup.MarginLayoutParams) {
            decorationWidth = t_2.c(marginLp)
        }
        setPadding(
            horizontalPadding - decorationWidth,
            paddingTop,
            horizontalPadding,
            paddingBottom
        )
        // Selection is applied after the list is submitted and only for an index inside it. A null
        // or out-of-range initPosition leaves the selection unchanged.
        tabAdapter.submitList(tabs)
        if (initPosition != null && initPosition in 0 until tabs.size) {
            selectTab(initPosition)
        }
    }

}
