/*
 * Hosts two child pages, tagged "list" and "container", in one frame and switches between them.
 * Each switch detaches one page and attaches the other with slide animations. Switches come from
 * this fragment's own currentTab and from three HomeViewModel events shared with the activity. A
 * back callback exists only while the fragment is resumed. showPage enables it whenever the page
 * shown is not the list, so back returns to the list. On first use, a flag is cleared and the
 * container page is requested once.
 */
package com.draratec.torralin.home.ask

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.databinding.FragmentAskContainerBinding

class AskContainerFragment :
    BaseViewModelFragment<FragmentAskContainerBinding, AskContainerViewModel>() {

    /**
     * Created in onResume and removed and cleared in onPause. While null, showPage still switches
     * pages but changes no back handling.
     */
    private var backCallback: AskContainerBackCallback? = null

    fun showAgent(agent: String) {
        showPage(bundleOf("agent" to agent), "container")
    }

    /**
     * Every child reached as the target of showPage must implement this interface, because the
     * cast there fails otherwise.
     */
    interface ResultCallback {
        fun onResult(bundle: Bundle)
    }

    /**
     * 带灵活转场动画的页面切换方法
     */
    fun showPage(bundle: Bundle, type: String) {
        val trans = childFragmentManager.beginTransaction()

        // 给每个子 Fragment 设置正确的转场动画
        // Both pages, the detached one too (the manager lists only attached fragments).
        val fragments = listOf("list", "container").mapNotNull { childFragmentManager.findFragmentByTag(it) }
        // setCustomAnimations applies to the operations added after it. Each child's attach or
        // detach therefore uses the animation pair set just before it in this loop.
        for (child in fragments) {
            if (child.tag == type) {
                // 目标 tag：当作"进入"，从右侧滑入
                trans.setCustomAnimations(
                    R.anim.slide_in_right,  // 进入动画
                    R.anim.slide_out_left,  // 退出动画
                    0,
                    0
                )
            } else {
                // 其他 Fragment：当作"退出"，向右侧滑出
                trans.setCustomAnimations(
                    R.anim.slide_in_left,   // 进入动画
                    R.anim.slide_out_right, // 退出动画
                    0,
                    0
                )
            }

            if (child.tag == type) {
                // Attaching the target and capping it at RESUMED makes it the active page.
                // onResult receives the bundle before the transaction is committed.
                trans.attach(child)
                trans.setMaxLifecycle(child, Lifecycle.State.RESUMED)
                (child as ResultCallback).onResult(bundle)
            } else {
                // The other page is detached and capped at STARTED, so it never reaches RESUMED
                // while hidden.
                trans.detach(child)
                trans.setMaxLifecycle(child, Lifecycle.State.STARTED)
            }
        }

        // 不在列表页时由返回键回到列表
        backCallback?.isEnabled = type != "list"

        // commit is asynchronous, so the page change runs later, after onResult has already been
        // called.
        trans.commit()
        if (type == "list") {
            // The value 5 is recorded only when the list page is the one shown.
            AppSettings.lastStageFeature = 5
        }
    }


    // 与宿主 Activity 共享的 HomeViewModel
    private val viewModelLazy: Lazy<HomeViewModel> = activityViewModels<HomeViewModel>()



    override fun initData() {
        // The flag is cleared before the tab is set, so this branch runs on first use only.
        if (AppSettings.firstUseShowQuavaRoAgent) {
            AppSettings.firstUseShowQuavaRoAgent = false
            with(viewModel){
                listVisible = true
                currentTab.value = "container"
            }
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        // Tab changes carry an empty bundle, so the target page gets no agent or action from this
        // path.
        viewModel.currentTab.observe(this) { showPage(bundleOf(), it) }

        // A dialog event always brings the list back.
        viewModelLazy.value.dialogEvent.observe(this) { showPage(bundleOf(), "list") }
        // A tab route naming an agent opens its page; the scholarship advisor gets the route's action.
        viewModelLazy.value.navigateEvent.observe(this) { route ->
            when (route.extraChatType) {
                "scholarshipAdvisor" -> showPage(bundleOf("agent" to "scholarship", "action" to route.action), "container")
                "AITutor" -> showAgent("answer-ai")
                "counselorAI" -> showAgent("counselor")
            }
        }
        // Any login state emission also brings the list back, whatever the value.
        viewModelLazy.value.loggedIn.observe(this) { showPage(bundleOf(), "list") }
    }

    /**
     * Both pages are added in one transaction. The container is then detached and capped at
     * STARTED, so only the list starts visible and resumed.
     */
    override fun initView() {
        val listFragment = AgentListFragment()
        val containerFragment = AgentPagerFragment()

        val trans = childFragmentManager.beginTransaction()

        // 添加列表页和详情页两个子 Fragment
        trans.add(binding.flRoot.id, listFragment, "list")
        trans.add(binding.flRoot.id, containerFragment, "container")

        // 设置初始 Lifecycle
        trans.setMaxLifecycle(listFragment, Lifecycle.State.RESUMED)
        trans.setMaxLifecycle(containerFragment, Lifecycle.State.STARTED)
        trans.detach(containerFragment)

        trans.commit()
    }

    /**
     * Removing the callback on pause keeps a paused fragment from taking back presses.
     */
    override fun onPause() {
        super.onPause()
        backCallback?.remove()
        backCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Any leftover callback is removed before a new one is made, so only one is registered at
        // a time.
        backCallback?.remove()
        backCallback = null
        backCallback = AskContainerBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            this@AskContainerFragment,
            requireNotNull(backCallback)
        )
    }

    /** The home screen's view model this page shares. */
    val homeViewModel: HomeViewModel get() = viewModelLazy.value
}
