package com.draratec.torralin.home.ask2

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.kts.launchOnLifecycle as launch
import com.draratec.torralin.common.kts.toIntValue
import agent.AgentInfo as Agent
import com.draratec.torralin.home.ask2.components.PagerTabView
import com.draratec.torralin.home.databinding.FragmentChatPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.SimpleTabSelectedListener

class ChatPagerFragment : BaseBindingFragment<FragmentChatPagerBinding>() {

    // 当前 ViewPager2 上展示的所有 Tab 对应的 Agent 列表（顺序与 Tab 一一对应）
    private lateinit var tabAgentList: List<Agent>

    // 初始选中 Agent 的位置（由 Arguments 传入，用于初次定位）
    private var initialTabIndex: Int = 0

    // 当前选中的 Tab 下标
    private var currentTabIndex: Int = 0

    private val tabAdapter by lazy {
        TabAdapter(childFragmentManager, lifecycle)
    }

    private val chatViewModel: ChatViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val tabLayoutMediator by lazy {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            chatViewModel.selectedChat = tabAgentList[position]
            (parentFragment as? ChatFragment)?.syncHeaderWithAgent(tabAgentList[position])
        }
    }

    // 仅在当前 Fragment 已 attach 时才访问 childFragmentManager
    fun findCurrentChatListFragment(): ChatListFragment? {
        if (!isAdded) return null
        return childFragmentManager.fragments
            .filterIsInstance<ChatListFragment>()
            .firstOrNull { it.agent.id == tabAgentList[currentTabIndex].id }
    }

    fun launchAgentSwitch(agent: Agent, list: ArrayList<ChatData>?) {
        val nextIndex = tabAgentList.indexOf(agent)
        val currentIndex = binding.viewPager.currentItem
        launch {
            if (nextIndex >= 0 && nextIndex != currentIndex) {
                binding.viewPager.setCurrentItem(nextIndex, true)
            }
        }
    }

    override fun initData() {
        tabLayoutMediator.attach()
        // 将 ViewPager2 内层 RecyclerView 的触摸滑动阈值 mTouchSlop 扩大
        binding.viewPager.runCatching {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as? RecyclerView
            if (recyclerView != null) {
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val currentSlop = touchSlopField.get(recyclerView)?.toString()?.toIntOrNull()
                if (currentSlop != null) {
                    touchSlopField.set(recyclerView, (currentSlop * 4f).toInt()) // 增大到4倍
                }
            }
        }
    }

    override fun LifecycleOwner.initFlow() {
        val owner = this
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // 观察各智能体的消息统计，动态更新每个 Tab 的小红点显示
                ChatAgentStatsStore.agentStats.collect { list ->
                    tabAgentList.forEachIndexed { index, agent ->
                        binding.tabLayout.getTabAt(index)?.customView.takeIf { it is PagerTabView }
                            ?.let { it as? PagerTabView }
                            ?.run {
                                redDotCount = list.firstOrNull { it.id == agent.id }?.messageCount.toIntValue()
                            }
                    }
                }
            }
        }
    }

    override fun initListener() {
        binding.tabLayout.addOnTabSelectedListener(object : SimpleTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabIndex = tab.position

                // 确保转换为 PagerTabView 类型
                (tab.customView as? PagerTabView)?.let { agentView ->
                    agentView.textColor = Color.Black

                    if (agentView.tag.isNotEmpty() && tabAgentList[currentTabIndex].title.isNotEmpty()) {
                        launch {
                            delay(1000)
                            agentView.tag = ""
                        }
                    }
                    // 重置未读消息数
                    agentView.redDotCount = 0
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 同样转换类型
                (tab.customView as? PagerTabView)?.let { agentView ->
                    agentView.textColor = Color(0x66FFFFFF)
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        tabAgentList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArray("key_tab_agent_list", Agent::class.java)
                ?.toList()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArray("key_tab_agent_list")
                ?.map { it as Agent }
        }.orEmpty()

        @Suppress("DEPRECATION")
        val initialAgentId = arguments?.get("key_initial_agent_id") as Long?
        initialTabIndex = tabAgentList.indexOfFirst { initialAgentId != null && it.id == initialAgentId }
            .takeIf { it != -1 }
            ?: 0
        currentTabIndex = initialTabIndex
        chatViewModel.selectedChat = tabAgentList[currentTabIndex]


        binding.viewPager.apply {
            adapter = tabAdapter
            offscreenPageLimit = tabAdapter.itemCount
            isUserInputEnabled = true
            setCurrentItem(initialTabIndex, false)
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onDestroyView() {
        if (view != null) {
            tabLayoutMediator.detach()
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroyView()
    }

    inner class TabAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount() = tabAgentList.size

        override fun createFragment(position: Int): Fragment {
            return ChatListFragment().apply {
                arguments = bundleOf("agent" to tabAgentList[position])
            }
        }
    }
}
