/*
 * Hosts three or four history pages in a ViewPager2 with swiping turned off, so pages change
 * through the TabLayoutMediator tabs or code. A config flag read once at construction sets the
 * page count and the tab layout. The starting tab comes from the "tab" extra, and every page
 * change reports its index to the view model's selectedCount and logs an analytics event. The
 * select and close buttons and the view model's isEditMode switch between the two title bars.
 * Screenshot detection runs from onStart to onStop, and any capture sets canSkipLogin on
 * HomeViewModel.
 */
package com.draratec.torralin.home.ask.history

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.databinding.ActivityHistoryBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.touch.DebouncedClickListener

class HistoryActivity : BaseViewModelActivity<ActivityHistoryBinding, HistoryViewModel>(),
    ScreenshotDetectionDelegate.ScreenshotDetectionListener {


    private val pagerAdapter by lazy { HistoryPagerAdapter() }

    private val homeViewModel by viewModels<HomeViewModel>()

    /**
     * Built at field initialisation with this activity as both host and listener, so
     * onScreenCaptured below receives its reports.
     */
    private val screenshotDetector = ScreenshotDetectionDelegate(this, this)

    /**
     * Read once per activity, so the page count, the tab titles used and the tab mode stay fixed
     * while it lives.
     */
    private val isTabLayoutFixed = ConfigManager.isEnabled(ConfigManager.getConfig())

    init {
        ConfigManager.getConfig()
    }

    /**
     * Shows the normal bar and hides the select bar; the select text is hidden only on tab 3, so
     * null keeps it visible.
     */
    private fun updateTitleBars(tabIndex: Int?) {
        binding.selectTv.isVisible = tabIndex != 3
        binding.selectTitleBar.gone()
        binding.normalTitleBar.visible()
    }

    /**
     * Shows the select bar and hides the normal bar, the reverse of updateTitleBars.
     */
    private fun showNormalTitleBar() {
        binding.selectTitleBar.visible()
        binding.normalTitleBar.gone()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectedCount.sendValue(position)
            // The analytics class is shifted by one: position 0 gives "1", 1 gives "2", 2 gives
            // "3", and 3 or anything else gives "0".
            val map = mutableMapOf(
                Pair("class", when (position) {
                    0 -> "1"
                    1 -> "2"
                    2 -> "3"
                    else -> "0"
                })
            )
            AnalyticsReporter.logEvent("history_page_show", map)
            binding.selectTv.isVisible = position != 3 && !viewModel.isEditing
            // On tab 3 the normal bar is forced back, so a select bar opened on another tab does
            // not stay up.
            if (position == 3) {
                updateTitleBars(position)
            }
        }
    }

    /**
     * Lazy, so the binding exists when initView first attaches it; only the first itemCount titles
     * are ever used.
     */
    private val tabLayoutMediator by lazy {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val titleList = listOf(
                "Notes",
                "Conversation",
                "Creative Writing",
                "MathTutor"
            )
            tab.text = titleList[position]
        }
    }

    override fun initView() {
        binding.viewPager.adapter = pagerAdapter
        // Keeps every page's fragment alive rather than only neighbours, so historyPages below can
        // reach all of them.
        binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
        binding.viewPager.isUserInputEnabled = false
        viewModel.isEditing = intent.getBooleanExtra("fromMock", false)
        viewModel.isSelectAll = intent.getBooleanExtra("extraGpt4", false)

        // setCurrentItem clamps to the page range, but selectedCount and the analytics event get
        // the raw value, so a "tab" of 7 shows the last page and logs class "0".
        val position = intent.getIntExtra("tab", 0)
        binding.viewPager.setCurrentItem(position)
        viewModel.selectedCount.sendValue(position)
        val map = mutableMapOf(
            Pair("class", when (position) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> "0"
            })
        )
        AnalyticsReporter.logEvent("history_page_show", map)

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // 编辑模式下隐藏"选择"按钮
        binding.selectTv.isVisible = position != 3 && !viewModel.isEditing

        // With the fourth tab, tabs size to their text and the bar wraps its content instead of
        // using its fixed width.
        if (isTabLayoutFixed) {
            binding.tabLayout.tabMode = TabLayout.MODE_AUTO
            val layoutParams = binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.tabLayout.layoutParams = layoutParams
        }
        // TabLayoutMediator needs the pager's adapter set before attach, which is why this comes
        // last.
        tabLayoutMediator.attach()
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.selectTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // The map is keyed by the tab index as a string, and a missing key counts as
                // false, so nothing happens for a tab with no entry.
                val showMock = viewModel.tabSelection[binding.viewPager.currentItem.toString()] ?: false
                if (showMock) {
                    showNormalTitleBar()
                    viewModel.scrollEvent.value = binding.viewPager.currentItem
                }
            }
        })
        binding.closeIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Closing posts the current tab to scrollEvent, as entering selection does, then
                // restores the normal bar.
                viewModel.scrollEvent.value = binding.viewPager.currentItem
                updateTitleBars(null)
            }
        })
        binding.selectAllTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                viewModel.tabIndexEvent.value = binding.viewPager.currentItem
            }
        })
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Both ids are returned as 0L with RESULT_OK, so the caller gets a result but no
                // item.
                val intent = Intent()
                intent.putExtra("conversionId", 0L)
                intent.putExtra("questionId", 0L)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun initObserver() {
        viewModel.isEditMode.observe(this) { openMock ->
            if (openMock) showNormalTitleBar() else updateTitleBars(null)
        }
        viewModel.selectAllText.observe(this) { binding.selectAllTv.text = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        tabLayoutMediator.detach()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onScreenCapturedWithDeniedPermission() {
        homeViewModel.canSkipLogin.sendValue(true)
    }

    override fun onStart() {
        super.onStart()
        // Any exception from starting detection is swallowed, so failing to watch for screenshots
        // never stops the activity.
        runCatching {
            // Activity.registerScreenCaptureCallback exists only from API 34, so older devices use
            // the library delegate.
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.startScreenshotDetection()
            } else {
                registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
            }
        }
    }

    /**
     * Lazy, so the same instance is registered in onStart and unregistered in onStop.
     */
    internal val screenCaptureCallback: Activity.ScreenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            homeViewModel.canSkipLogin.sendValue(true)
        }
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            if (Build.VERSION.SDK_INT < 34) {
                screenshotDetector.stopScreenshotDetection()
            } else {
                unregisterScreenCaptureCallback(screenCaptureCallback)
            }
        }
    }

    override fun onScreenCaptured(path: String) {
        homeViewModel.canSkipLogin.sendValue(true)
    }

    inner class HistoryPagerAdapter : FragmentStateAdapter(this@HistoryActivity) {

        override fun getItemCount(): Int {
            // Four pages only with the config flag; otherwise the MathTutor tab is never created.
            return if (isTabLayoutFixed) 4 else 3
        }

        override fun createFragment(position: Int): Fragment {
            // Each page gets a "type" argument equal to its position, and any position past 3 also
            // maps to 3.
            return HistoryItemFragment().apply {
                arguments = bundleOf(
                    "type" to when (position) {
                        0 -> 0
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        else -> 3
                    }
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The history pages show their empty state, or load their lists again from [index] (the first page when null). */
    fun showEmpty() = historyPages().forEach { it.binding.historyView.setAutoShowEmptyLayout(true) }
    fun loadHistory(index: Int?) = historyPages().forEach { it.viewModel.loadHistoryItems(it.viewModel.historyType, index ?: 0) }
    /**
     * Returns only the fragments attached to the activity's fragment manager at call time.
     */
    private fun historyPages() = supportFragmentManager.fragments.filterIsInstance<HistoryItemFragment>()
}
