/*
 * Hosts a horizontal, snapping strip of scan-mode tabs together with capture, flash and gallery
 * buttons for a camera screen. Tabs arrive through setTabs, and choosing a tab in code goes
 * through scrollToTabType, which only smooth-scrolls. Selection happens when scrolling settles:
 * the scroll listener asks the snap helper which item is centred, and selectTab then restyles the
 * adapter, the capture ring and the shot icon before reporting the tab type through
 * onTabItemTypeSelected. The flash button toggles the torch through cameraControl, whose setter
 * also resets the button.
 */
package com.draratec.torralin.home.orc.view

import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.CameraControl
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ViewScanModeBinding
import tab.CaptureTouchListener
import app.ui.OcrTabItem
import app.touch.DebouncedClickListener

@SuppressLint("ClickableViewAccessibility")
class OcrTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout directly into this ConstraintLayout.
     */
    private val binding: ViewScanModeBinding = ViewScanModeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * selectTab and the tab-click handler index this list by adapter position, so it has to match
     * the list held by the adapter; setTabs updates both together.
     */
    var tabs: List<OcrTabItem> = emptyList()
    private val tabAdapter by lazy { OcrTabAdapter() }
    private val linearSnapHelper by lazy { LinearSnapHelper() }
    private val linearLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
    /**
     * One scroller instance is reused, and scrollToTabType sets its targetPosition before each
     * scroll starts.
     */
    private val tabScroller = TabSmoothScroller(context)
    /**
     * Starts at NO_POSITION, so the first settled scroll always selects a tab, even at position 0.
     */
    private var selectedIndex = RecyclerView.NO_POSITION
    val btnImage: AppCompatImageView = binding.ivGallery
    var onTabItemTypeSelected: (Int) -> Unit = {}
    private var flashOn = false

    init {
        binding.ocrTab.apply {
            // With no item animator, the rebinding done by refresh applies the new alpha values
            // immediately.
            itemAnimator = null
            // Lets items draw inside the side padding added below, so the first and last tabs can
            // still sit in the centre.
            clipToPadding = false
            layoutManager = linearLayoutManager
            adapter = tabAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener on its first call means the padding is computed once;
                    // later width changes do not recompute it.
                    v.removeOnLayoutChangeListener(this)

                    // Center the selected tab by padding both sides
                    val width = binding.ocrTab.width
                    // For a 1080px-wide strip where 40dp is 120px, each side gets (1080 - 120) / 2
                    // = 480px, which leaves a 40dp slot in the middle.
                    val widthPadding = (width - this@apply.dpToPx(40.0f)) / 2
                    binding.ocrTab.updatePadding(left = widthPadding, right = widthPadding)
                    // Snapping is attached only after the first layout, so any scroll before then
                    // does not snap.
                    linearSnapHelper.attachToRecyclerView(binding.ocrTab)

                }
            })
        }

        binding.ivFlash.apply {
            // Shows the button only on devices that report a camera flash, until the cameraControl
            // setter overrides this.
            val hasFlashLight = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            isVisible = hasFlashLight
            setOnClickListener(object: DebouncedClickListener(200) {
                override fun onDebouncedClick(v: View) {
                    flashOn = !flashOn
                    // If cameraControl is null, no torch call is made, but flashOn and the tint
                    // still toggle.
                    cameraControl?.enableTorch(flashOn)
                    if (flashOn) {
                        binding.ivFlash.backgroundTintList = ColorStateList.valueOf(0xFF6216FF.toInt())
                    } else {
                        // This is the idle tint, the same value the cameraControl setter restores.
                        binding.ivFlash.backgroundTintList = ColorStateList.valueOf(0x7F000000)
                    }
                    EventTracker.logEvent(4, "source", "scan", "flashlight_click")
                }
            })
        }
        binding.captureIv.setOnTouchListener(CaptureTouchListener(this))
        binding.captureIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Does nothing while no capture callback is set.
                capture?.invoke()
            }
        })
        binding.ocrTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Gives NO_POSITION when the snap helper finds no centred child, for example
                    // when there are no tabs.
                    val position = linearSnapHelper.findSnapView(linearLayoutManager)?.let(linearLayoutManager::getPosition) ?: RecyclerView.NO_POSITION
                    // Skips re-selection when the scroll settles back on the tab that is already
                    // selected.
                    if (position != selectedIndex) {
                        selectedIndex = position
                        selectTab(selectedIndex)
                    }
                }
            }
        })
        // A tap only starts a scroll, and the selection follows when that scroll goes idle.
        tabAdapter.addOnItemChildClickListener(R.id.tv_tab) { _, _, position ->
            scrollToTabType(tabs[position].type)
        }
    }

    fun setTabs(value: List<OcrTabItem>, initTabType: Int?) {
        tabs = value
        tabAdapter.submitList(value)
        // Returns without scrolling when no initial type is given and the list is empty. An
        // unknown type falls back to the first tab inside scrollToTabType.
        scrollToTabType(initTabType ?: value.firstOrNull()?.type ?: return)
    }

    fun scrollToTabType(tabType: Int) {
        // Falls back to the first tab when the type is not found
        (tabs.indexOfFirst { it.type == tabType }.takeIf { it >= 0 } ?: 0).let { i ->
            if (i != selectedIndex) {
                // For tabs of types [1, 5, 9], tabType 9 gives i = 2. If index 2 is already
                // selected, nothing scrolls.
                tabScroller.targetPosition = i
                linearLayoutManager.startSmoothScroll(tabScroller)
            }
        }
    }

    private fun selectTab(selectedIndex: Int) {
        // Guards against an idle scroll with no centred item.
        if (selectedIndex == RecyclerView.NO_POSITION) return
        val tab = tabs[selectedIndex]
        // The parameter shadows the field of the same name; the scroll listener has already stored
        // it in the field before this call.
        tabAdapter.selectedIndex = selectedIndex
        tabAdapter.refresh()
        binding.captureIv.setStrokeColor(ColorStateList.valueOf(tab.theme))
        binding.ivShot.backgroundTintList = ColorStateList.valueOf(tab.theme)
        binding.ivShot.setImageResource(tab.icon)
        binding.ivShot.clearAnimation()
        binding.ivShot.alpha = 0.5f
        // Each selection restarts the shot icon at half opacity and fades it to full over 100 ms.
        binding.ivShot.animate().alpha(1.0f).setDuration(100).start()
        // Reports the tab's type, not its index.
        onTabItemTypeSelected(tab.type)
    }

    var capture: (() -> Unit)? = null

    var cameraControl: CameraControl? = null
        set(value) {
            field = value
            // Once a CameraControl is assigned or cleared, this visibility replaces the
            // flash-hardware check from init. The torch state is reset to off to match the idle
            // tint below.
            binding.ivFlash.isVisible = value != null
            // Resets the state to off, so the next flash click turns the torch on.
            flashOn = false
            binding.ivFlash.backgroundTintList = ColorStateList.valueOf(0x7F000000)
        }

    var hideGallery = false
        set(value) {
            field = value
            // A true value hides the gallery button, and false shows it.
            binding.ivGallery.isVisible = !value
        }

    class TabSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Gives milliseconds per pixel: at 480 dpi this is 150 / 480 = 0.3125 ms, so a 1000px
            // scroll takes about 313 ms.
            return 150f / displayMetrics.densityDpi
        }


    }


}
