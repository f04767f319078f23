/*
 * Shows the conversation, question and bookmark history lists as three pages of a ViewPager2, with
 * one CommonTabLayout tab for each page. It opens on the page given by the "tab" intent extra.
 * Each page shown stores its index in viewModel.count and logs a history_page_show event. The
 * title bar switches between a normal bar and a selection bar. The select, close and select-all
 * buttons pass the current page index to k on the view model's observables.
 */
package com.draratec.torralin.history

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.stat.Analytics
import com.draratec.torralin.common.ui.tab.CommonTabLayout
import com.draratec.torralin.common.utils.setClickListener
import com.draratec.torralin.home.databinding.ActivityHistoryBinding
import com.draratec.torralin.strings.R
import com.google.android.material.tabs.TabLayoutMediator
import tabpager.CommonTabConfigurationStrategy
import tabpager.CommonTabSelectedListener
import tabpager.TabFragmentAdapter

@Route(path = "/quavaro/History")
class HistoryActivity :
    BaseViewModelActivity<ActivityHistoryBinding, HistoryViewModel>() {

    private val adapter by lazy { HistoryPagerAdapter() }
    /**
     * Pages 0, 1 and 2 are logged as class "1", "2" and "3", and any other position as "0".
     * initView registers this callback last, and onDestroy unregisters it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.count = position
            Analytics.logEvent(
                "history_page_show",
                mutableMapOf(
                    "class" to
                            when (position) {
                                0 -> "1"
                                1 -> "2"
                                2 -> "3"
                                else -> "0"
                            }
                )
            )
        }
    }

    override fun initView() {
        binding.viewPager.adapter = adapter
        // The limit equals the page count of 3, so all three list fragments stay alive while the
        // user moves between tabs.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        // Swiping is off, so the tabs are the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        // Falls back to page 0 when the extra is missing.
        val intExtra = intent.getIntExtra("tab", 0)
        val commonTabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        // Bind the custom tab layout to the pager and keep tab styles in sync with the selection
        commonTabLayout.cacheCurrentItem = CommonTabLayout.DEFAULT_CACHE_ITEM
        // The mediator must be attached before setCurrentItem so that the tabs exist and follow
        // the starting page.
        TabLayoutMediator(
            commonTabLayout.tabLayout,
            viewPager,
            CommonTabConfigurationStrategy(commonTabLayout, adapter, true)
        ).attach()
        commonTabLayout.tabLayout.addOnTabSelectedListener(
            CommonTabSelectedListener(commonTabLayout, true)
        )
        // The page callback isn't registered yet, so the first page is recorded and logged by the
        // lines below. Registering it later avoids logging the first page twice.
        binding.viewPager.setCurrentItem(intExtra)
        viewModel.count = intExtra
        Analytics.logEvent(
            "history_page_show",
            mutableMapOf(
                "class" to
                        when (intExtra) {
                            0 -> "1"
                            1 -> "2"
                            2 -> "3"
                            else -> "0"
                        }
            )
        )
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun initData() {}


    override fun onDestroy() {
        super.onDestroy()
        // The binding is still reachable after super.onDestroy, so the callback can be removed
        // here.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun initListener() {
        // Entering select mode first shows the selection bar before the index is pushed. Closing
        // pushes the index before the normal bar comes back.
        binding.selectTv.setClickListener {
            enterSelectMode()
            viewModel.indexObservable.k(binding.viewPager.currentItem)
        }
        binding.closeIv.setClickListener {
            viewModel.indexObservable.k(binding.viewPager.currentItem)
            exitSelectMode()
        }
        binding.selectAllTv.setClickListener {
            viewModel.countObservable.k(binding.viewPager.currentItem)
        }
        binding.backIv.setClickListener {
            // Back returns RESULT_OK with both ids set to 0L.
            val intent = Intent()
            intent.putExtra("conversionId", 0L)
            intent.putExtra("questionId", 0L)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun exitSelectMode() {
        binding.selectTitleBar.visibility = View.GONE
        binding.normalTitleBar.visibility = View.VISIBLE
    }

    fun enterSelectMode() {
        binding.selectTitleBar.visibility = View.VISIBLE
        binding.normalTitleBar.visibility = View.GONE
    }

    /**
     * Sets the select-all label. Nothing in this class calls it.
     */
    fun setSelectAllText(text: String) {
        binding.selectAllTv.text = text
    }

    inner class HistoryPagerAdapter : TabFragmentAdapter(this@HistoryActivity) {

        /**
         * Must match the three cases that createFragment and getTabTitle handle.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            // Positions 0 and 1 map to themselves, and every other position maps to list type 2.
            return HistoryListFragment.newInstance(
                when (position) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            )
        }

        /**
         * Any position other than 0 or 1 gets the bookmark title, matching the list type that
         * createFragment picks.
         */
        override fun getTabTitle(position: Int): String = when (position) {
            0 -> getString(R.string.history_conversation)
            1 -> getString(R.string.history_question)
            else -> getString(R.string.history_bookmark)
        }
    }
}
