/*
 * Exercises shared base classes and helpers: the view-model and binding activities, MMKV-backed
 * config properties, debounced and throttled click listeners, and the load-more footer of the
 * paging helper. Small probe classes record which hooks run and in what order. Each test builds a
 * view or an activity with Robolectric and drives it directly. The two click tests handle time
 * differently: the debounced one is stepped on the main looper's clock, while the throttled one
 * passes real time with a sleep.
 */
package com.draratec.torralin.common.base

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.booleanProperty
import com.draratec.torralin.common.config.intProperty
import com.draratec.torralin.common.config.longProperty
import com.draratec.torralin.common.databinding.ViewProgressBarBinding
import com.draratec.torralin.common.views.dialog.BottomOptionAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.throttle.setThrottledChildClickListener
import app.paging2.LoadMoreAttacher
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules the core base classes and helpers own. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    /**
     * Records the order in which the base activity calls the view model's hooks.
     */
    class ProbeViewModel : BaseViewModel() {
        val calls = mutableListOf<String>()
        override fun onAttach(context: android.content.Context) { calls += "onAttach" }
        override fun onViewCreated() { calls += "onViewCreated" }
    }

    /**
     * Records each setup hook the base activity runs; the theme is set before super.onCreate so
     * the binding is inflated with the app theme.
     */
    class ProbeActivity : BaseViewModelActivity<ViewProgressBarBinding, ProbeViewModel>() {
        val calls = mutableListOf<String>()
        override fun onCreate(bundle: Bundle?) {
            setTheme(R.style.Theme_GptBoard)
            super.onCreate(bundle)
        }
        override fun initView() { calls += "initView" }
        override fun initData() { calls += "initData" }
        override fun initEvent() { calls += "initEvent" }
        override fun LifecycleOwner.initViewObserver() { calls += "initViewObserver" }
        override fun LifecycleOwner.initFlow() { calls += "initFlow" }
        override fun initListener() { calls += "initListener" }
    }

    /**
     * The smallest binding activity possible, used only to show which binding type gets created.
     */
    class ProbeBindingActivity : BaseBindingActivity<ViewProgressBarBinding>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_GptBoard)
            super.onCreate(savedInstanceState)
        }
        override fun initView() {}
        override fun initData() {}
    }

    /**
     * The properties are stored under this id, so a second instance with the same id reads back
     * what the first one wrote.
     */
    class Settings : ConfigOwner {
        override val id = "core_rules_test"
        var flag by booleanProperty(false)
        var count by intProperty(0)
        var stamp by longProperty(0L)
    }

    @Test
    fun viewModelActivityFindsBindingAndViewModelAndRunsHooksInOrder() {
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        // The binding's root must be the first child of the content view, which shows that the
        // activity's content view is the binding root.
        assertSame(activity.binding.root, activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // Expected order: view, data, events, observers, flows, then listeners.
        assertEquals(listOf("initView", "initData", "initEvent", "initViewObserver", "initFlow", "initListener"), activity.calls)
        assertEquals(listOf("onAttach", "onViewCreated"), activity.viewModel.calls)
        // The base activity registers itself as the current activity once it is created.
        assertSame(activity, AppContextHolder.currentActivity)
    }

    @Test
    fun bindingActivityInflatesItsBindingTypeArgument() {
        val activity = Robolectric.buildActivity(ProbeBindingActivity::class.java).setup().get()
        assertEquals(ViewProgressBarBinding::class.java, activity.binding.javaClass)
    }

    @Test
    fun mmkvPropertiesKeepValuesAcrossInstances() {
        // The values are written through a throwaway instance and read through a new one, so only
        // shared storage can make the triple match.
        Settings().apply { flag = true; count = 7; stamp = 42L }
        val again = Settings()
        assertEquals(Triple(true, 7, 42L), Triple(again.flag, again.count, again.stamp))
    }

    @Test
    fun debouncedClickDropsSecondClickInsideItsWindow() {
        var handled = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(object : DebouncedClickListener(500) {
            override fun onDebouncedClick(v: View) { handled++ }
        })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        view.performClick()
        looper.idleFor(Duration.ofMillis(300))
        view.performClick()
        assertEquals(1, handled)
        looper.idleFor(Duration.ofMillis(200))
        view.performClick()
        assertEquals(2, handled)
    }

    @Test
    fun throttledChildClickDropsSecondClickWithin500Ms() {
        val app = RuntimeEnvironment.getApplication()
        // The listener is bound to tv_item children by id before the adapter has data or a list.
        val adapter = BottomOptionAdapter()
        var handled = 0
        adapter.setThrottledChildClickListener(R.id.tv_item) { _, _, _ -> handled++ }
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        adapter.submitList(listOf("A"))
        // A fixed 400×800 measure and layout makes the RecyclerView create view holders, so a
        // child view exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        val item = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_item)!!
        // The throttle reads the wall clock (System.currentTimeMillis), so the window passes for real.
        item.performClick()
        item.performClick()
        assertEquals(1, handled)
        // Sleeping 600 ms passes the 500 ms window, so the third click is handled.
        Thread.sleep(600)
        item.performClick()
        assertEquals(2, handled)
    }

    @Test
    fun loadMoreFooterAsksForNextPageAndRetriesAfterError() {
        val app = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        // attachLoadMoreAdapter returns a bundle: its concatAdapter joins the content adapter with
        // the trailing footer, and its helper sets the footer's load state.
        val bundle = LoadMoreAttacher.attachLoadMoreAdapter(list, StudyGroupEditAdapter(), object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() { calls += "load" }
            override fun onFailRetry() { calls += "retry" }
        })
        assertSame(bundle.concatAdapter, list.adapter)
        // After each state change the list is laid out again so the footer is rebuilt, and the
        // child with the given id is returned once it is visible; position 0 is the footer because
        // the content adapter has no items.
        fun footer(id: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 400, 800)
            return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)!!.also { assertEquals(View.VISIBLE, it.visibility) }
        }
        // NotLoading(false) must show the load-complete view, whose click asks for the next page;
        // Error must show the fail view, whose click asks for a retry.
        bundle.helper.trailingLoadState = LoadState.NotLoading(false)
        footer(com.chad.library.adapter4.R.id.load_more_load_complete_view).performClick()
        bundle.helper.trailingLoadState = LoadState.Error(RuntimeException("offline"))
        footer(com.chad.library.adapter4.R.id.load_more_load_fail_view).performClick()
        // Each footer click must reach only its own callback, in that order.
        assertEquals(listOf("load", "retry"), calls)
    }
}
