package com.draratec.torralin.home.ask.agent.pager

import android.os.Bundle
import com.draratec.torralin.common.base.MiscActionLambda
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.blankj.utilcode.util.KeyboardUtils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.home.ask.agent.pager.AgentPagerNewChat
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatParams
import com.draratec.torralin.flashcards.set.FlashCardSetTaskAction
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.databinding.FragmentAgentPagerBinding
import com.draratec.torralin.home.databinding.FragmentAgentPagerTabBinding
import com.draratec.torralin.strings.R as StringsR
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.tabs.AgentTabStrategy

/**
 * The agent page of the Ask tab: a pager of the three agents (AI tutor, scholarship advisor,
 * counselor), each an [AskFragment], under the Ask title bar. The container opens it with the
 * agent to show.
 */
class AgentPagerFragment : BaseViewModelFragment<FragmentAgentPagerBinding, AgentPagerViewModel>(),
    AskContainerFragment.ResultCallback {

    private val pagerAdapter by lazy { AgentPagerAdapter(childFragmentManager, lifecycle) }

    /** The page shown now; ViewPager2 tags each page "f" + its position. */
    val currentAskFragment: AskFragment?
        get() = childFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as? AskFragment

    override fun onResult(bundle: Bundle) {
        val agent = bundle.getString("agent") ?: return
        val action = bundle.getString("action")
        // A scholarship action asks the scholarship page to send the advisor request once loaded.
        if (agent == "scholarship" && !action.isNullOrBlank()) submitted = true
        val position = AGENTS.indexOf(agent).coerceAtLeast(0)
        if (view == null) {
            arguments = bundle
            return
        }
        binding.viewPager.setCurrentItem(position, false)
        binding.viewPager.post(PendingFragmentUpdate(this, bundle.getBoolean("agent_list"), action.orEmpty()))
    }

    override fun initView() {
        binding.viewPager.adapter = pagerAdapter
        // The view outlives a detach (BaseLazyFragment keeps it) and so do the pager's pages: its saved state is not
        // handed back to the adapter that still holds them.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.offscreenPageLimit = AGENTS.size
        TabLayoutMediator(binding.tabLayout, binding.viewPager, AgentTabStrategy(this)).attach()
        arguments?.let { onResult(it) }
    }

    override fun initData() {
    }

    override fun LifecycleOwner.initViewObserver() {
        // The voice button shows only while the config has a VOICE plugin with option 3 or 4.
        ConfigManager.configLiveData.observe(this) { config ->
            binding.titleBar.voiceEnable = config != null && ConfigManager.getConfigItems(config).any {
                it.name == PromoPluginType.VOICE.value && (it.optionId == 3L || it.optionId == 4L)
            }
        }
    }

    override fun initListener() {
        binding.titleBar.onNavClick = { MiscActionLambda(this, 1)() }
        binding.titleBar.create = { AgentPagerNewChat(this, 1).invoke() }
        binding.titleBar.call = { FlashCardSetTaskAction(this, 1).invoke() }
        binding.titleBar.history = { openHistory() }
    }

    private fun openHistory() {
        AnalyticsReporter.logEvent("history_entrance_click", linkedMapOf("class" to "2"))
        KeyboardUtils.hideSoftInput(requireActivity())
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login").withString("source", StatParams.EntrySource.HISTORY.value)
                .navigation(requireContext(), NavigatorArrivalCallback())
            return
        }
        LRouter.build("/quavaro/History").withInt("tab", 0).navigation(requireContext())
    }

    /** A tab of the pager shows its agent's icon and title. */
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabBinding = FragmentAgentPagerTabBinding.inflate(LayoutInflater.from(requireContext()))
        tabBinding.tabIcon.setImageResource(ICONS[position])
        tabBinding.tabTitle.setText(TITLES[position])
        tab.customView = tabBinding.root
    }

    /** Login opened from the history button: nothing to do on arrival. */
    class NavigatorArrivalCallback : NavCallback {
        override fun onArrival(navigator: Navigator) {
        }
    }

    companion object {
        private val AGENTS = listOf("answer-ai", "scholarship", "counselor")
        private val ICONS = intArrayOf(R.drawable.img_answer, R.drawable.img_scholarship, R.drawable.img_counselor)
        private val TITLES = intArrayOf(
            StringsR.string.answer_ai_tutor, StringsR.string.scholarship_advisor, StringsR.string.ai_counselor
        )

        /** Set when a scholarship request was submitted; the scholarship page consumes it. */
        @JvmStatic
        var submitted = false
    }
}
