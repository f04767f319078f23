/*
 * Runs a chat screen with a slide-in drawer holding the agent list, a header bar and one-time
 * tips. initView fills the chat view model from AgentCache or a fetch, adds a ChatListFragment for
 * the current agent and an AgentListFragment inside the drawer, and wires header, gesture and
 * swipe actions. initFlow collects view-model state and FlowBus events while the lifecycle is at
 * least CREATED. selectAgent is the main path for switching agents: it closes the drawer, shows
 * the agent's chat list, updates the header and prefs, and may clear or reset that list.
 * Animations change the drawer's position, and their end actions call setDrawerOpen, which keeps
 * the open flag, back-press handling, mask and tips in step.
 */
package com.draratec.torralin.home.ask2

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.core.os.bundleOf
import app.touch.DebouncedClickListener as DebounceClickListener
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserAuthListener
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.eventbus.FlowBus
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.agent.list.AgentListState
import com.draratec.torralin.home.ask2.components.TipType
import com.draratec.torralin.home.databinding.FragmentChatBinding
import com.draratec.torralin.manager.AgentCache
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.AppLogger
import agent.AgentInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import kv.KvStore
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import utils.RtlHelper
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.flow.map

class ChatFragment : BaseBindingFragment<FragmentChatBinding>() {

    private val homeViewModel: HomeViewModel by activityViewModels()

    val chatViewModel: ChatViewModel by viewModel()

    var chatListFragment: ChatListFragment? = null

    /**
     * 310 dp in pixels, used both as the drawer's slide distance and to size the mask; for
     * example, at density 3 on a 1080 px wide screen it is 930 px and the mask gets 150 px.
     */
    val drawerWidth = Utils.getApp().dpToPx(310).toFloat()
    val drawerEdgeWidth = Utils.getApp().dpToPx(100).toFloat()

    var agentListFragment: AgentListFragment? = null
    /**
     * Written only by setDrawerOpen from animation end actions, so during the 300 ms slide it
     * still holds the old state.
     */
    var drawerOpen = false
    /**
     * The tip last passed to showTip; when the drawer opens, setDrawerOpen reads it to turn off
     * that kind of tip for good.
     */
    var tipType: TipType? = null
    /**
     * Read and reset by the next selectAgent call, which then clears the visible chat list once.
     */
    var pendingRefresh = false
    /**
     * When true, updateTipVisibility returns before touching the tips view.
     */
    var skipTips = false

    lateinit var gestureDetector: GestureDetector

    override fun initData() {
        chatViewModel.handleAgentNotificationUpdates()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val model = chatViewModel
        val cachedAgents = AgentCache.agents
        // A cached list makes its first agent the selected chat; first() throws if the cached list
        // is empty.
        if (cachedAgents != null) {
            model.chatsState.value = cachedAgents
            model.selectedChat = cachedAgents.first()
            // A pending refresh is consumed once here, so that a later initView does not repeat
            // it.
            if (model.refreshPending) {
                model.refreshPending = false
                model.handleAgentNotificationUpdates()
            }
        } else {
            // With no cache, agents are fetched; the result reaches the screen through chatsState,
            // which initFlow collects.
            model.launchRequest(onError = AgentLoadErrorHandler(model), block = FetchAgentsTask(model, null))
        }
        // In RTL the drawer starts pushed right by its full width, the same offset closeDrawer
        // animates back to.
        if (RtlHelper.isRtl()) {
            binding.drawerMenu.translationX = drawerWidth
        }

        val initAgent = AgentListState.currentAgent.value
        // Creating the chat list here sets chatListFragment, so the chatsState collector in
        // initFlow does not add a second one.
        createSingleChatFragment(initAgent)

        // Setup agent List Fragment
        val fragment = AgentListFragment()
        // The drawer fragment may reach RESUMED, and commitAllowingStateLoss lets the commit go
        // through even when state has already been saved.
        childFragmentManager.beginTransaction()
            .add(binding.drawerMenu.id, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .show(fragment)
            .commitAllowingStateLoss()
        agentListFragment = fragment

        gestureDetector = GestureDetector(requireContext(), DrawerGestureListener(this))

        // The listener returns the detector's result, so the root consumes only the touches that
        // the detector handles.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        binding.chatHeader.menu = MenuClickAction(this)

        binding.chatHeader.call = CallClickAction(this)
        binding.chatHeader.history = HistoryClickAction(this, 0)
        binding.chatHeader.create = CreateChatAction(this, 0)

        binding.tips.setOnTouchListener(TipsTouchListener())
        binding.tips.onClickMenu = TipsMenuClickAction(this)

        binding.chatMainContainer.setOnSwipeCallback(DrawerSwipeCallback(this))
    }

    override fun LifecycleOwner.initViewObserver() {
        val owner = this
        homeViewModel.refreshEvent.observe(owner) { }
    }


    override fun LifecycleOwner.initFlow() {
        val owner = this
        owner.lifecycleScope.launch {
            // The block restarts whenever the owner reaches CREATED and is cancelled when it drops
            // below, so the collectors and FlowBus subscriptions all live in this one scope.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    chatViewModel.chatsState
                        .filter { it.isNotEmpty() }
                        .collect { agents ->
                            if (chatListFragment == null) {
                                createSingleChatFragment(agents.first())
                            }
                        }
                }
                launch {
                    chatViewModel.selectState(HeaderStateSelector()).collect { headerState ->
                        binding.chatHeader.headerState = headerState
                    }
                }
                // Each FlowBus handler receives the fragment, so events such as a new chat,
                // cleared chats, agent selection or a reached limit act on this screen.
                FlowBus.subscribe(this, ChatEvent.NewChat::class, NewChatHandler(this@ChatFragment))
                FlowBus.subscribe(this, ChatEvent.ClearChats::class, ClearChatsHandler(this@ChatFragment))
                launch {
                    // Notification changes are only logged here, because the drawer list loads its
                    // own counts.
                    ChatPrefs.agentNotifications.collect { list ->
                        val fragment = agentListFragment
                        // This version's drawer list (study groups and agents) loads its own counts.
                        AppLogger.debug("$agentListFragment agentNotificationList: $list")
                    }
                }
                FlowBus.subscribe(this, ChatEvent.SelectAgent::class, SelectAgentHandler(this@ChatFragment))
                FlowBus.subscribe(this, ChatEvent.LimitReached::class, LimitReachedHandler(this@ChatFragment))
                launch {
                    // Each emission where the user is not VIP applies ProStateReducer; a VIP
                    // emission changes nothing, so nothing here undoes an earlier reduction.
                    UserManager.userFlow.map { it.isVip }.collect { isPro ->
                        if (!isPro) {
                            chatViewModel.updateState(ProStateReducer())
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        // Paired with removeListener in onDestroyView.
        UserManager.addListener(userChangeListener)
        // A tap on the mask closes the drawer, and taps within 200 ms of each other count once.
        binding.drawerMask.setOnClickListener(object : DebounceClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                closeDrawer()
            }
        })
    }

    /**
     * The new fragment gets the agent under the key "agent". chatListFragment is set at once, even
     * if safeCommit has to defer the transaction. selectAgent then waits until the view is
     * started. Because the field is already set, selectAgent does not call back into this method.
     */
    fun createSingleChatFragment(agent: AgentInfo) {
        val fragment = ChatListFragment()
        fragment.arguments = bundleOf("agent" to agent)
        childFragmentManager.safeCommit(AddChatListAction(this, fragment))
        chatListFragment = fragment
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                if (isAdded && !isDetached) {
                    selectAgent(agent)
                }
            }
        }
    }

    /**
     * ClickMenu marks the menu tip as shown; any other value, null included, marks the swipe tip
     * as shown, so each tip appears at most once.
     */
    fun showTip(type: TipType?) {
        tipType = type
        binding.tips.tipType = (type)
        if (type == TipType.ClickMenu) {
            ChatPrefs.menuTipShown = true
            return
        }
        ChatPrefs.swipeTipShown = true
    }

    /**
     * Closes the drawer first, creates the chat list if none exists, and shows the agent's page
     * through safeCommit.
     */
    fun selectAgent(agent: AgentInfo) {
        closeDrawer()
        if (chatListFragment == null) {
            createSingleChatFragment(agent)
        }
        childFragmentManager.safeCommit(ShowChatListAction(this, agent))
        val tabs = KvStore.of("chat_prefs")
        // Agent id 1 stores 2 and id 2 stores 3; any other id writes back the value already read
        // under "lastAgentTab", default 0.
        tabs.putLong(
            when (agent.id) {
                1L -> 2
                2L -> 3
                else -> tabs.getLong(0L, "lastAgentTab")
            }, "lastAgentTab"
        )
        binding.chatHeader.featureConfig = agent.features
        // Consume a pending refresh by clearing the visible chat list
        if (pendingRefresh) {
            pendingRefresh = false
            val fragment = findVisibleChatListFragment()
            // The check only runs when a ChatListFragment is visible; if none is, the refresh is
            // still marked as consumed.
            if (fragment != null && fragment is ChatListFragment) {
                fragment.clearChat()
            }
        }

        // Reset the session of the visible chat list when the agent has a notification
        val isUnreadCountOne =
            ChatPrefs.agentNotifications.value.find { it.id == agent.id } != null
        if (isUnreadCountOne) {
            val fragment = findVisibleChatListFragment()
            if (fragment is ChatListFragment) {
                val sessionViewModel = fragment.chatViewModel
                // The reset runs in the chat list's own view model, not in this fragment's.
                sessionViewModel.launchRequest(block = SessionResetTask(sessionViewModel, null))
            }
        }

        ChatPrefs.saveNextAnimationTime(agent.id)
    }

    /**
     * Slides the content back to 0 and the drawer off-screen, left in LTR and right in RTL, over
     * 300 ms; drawerOpen and the mask change only when the drawer animation ends.
     */
    fun closeDrawer() {
        val isRtl = RtlHelper.isRtl()
        binding.chatMainContainer.animate().translationX(0f).setDuration(300).start()
        val animator = binding.drawerMenu.animate()
        animator.translationX(if (!isRtl) -drawerWidth else drawerWidth).setDuration(300)
            .withEndAction { setDrawerOpen(false) }.start()
    }

    /**
     * Opens the drawer: the content moves by drawerWidth, right in LTR and left in RTL, while the
     * drawer moves to 0; the open state is applied when its animation ends.
     */
    fun toggleDrawer() {
        val isRtl = RtlHelper.isRtl()
        if (isRtl) {
            binding.chatMainContainer.animate().translationX(-drawerWidth).setDuration(300).start()
            binding.drawerMenu.animate().translationX(0f).setDuration(300).withEndAction { setDrawerOpen(true) }.start()
        } else {
            binding.chatMainContainer.animate().translationX(drawerWidth).setDuration(300).start()
            binding.drawerMenu.animate().translationX(0f).setDuration(300).withEndAction { setDrawerOpen(true) }.start()
        }
        // In RTL the mask is moved left by the drawer width.
        if (isRtl) {
            binding.drawerMask.translationX = -drawerWidth
        }
        val model = chatViewModel
        model.sendState.value = false
        model.messageList = model.messageList + AuthManager.currentUser()

        val viewModel = chatViewModel
        // Opening the drawer counts as showing due animations: each agent with a non-empty
        // animation that is due gets a new next time saved.
        val animatedAgents = viewModel.chats.filter {
            it.animation.isNotEmpty() && ChatPrefs.isAnimationDue(it.id)
        }
        if (animatedAgents.size > 0) {
            for (agent in viewModel.chats) {
                val agentId = agent.id
                if (agent.animation.isNotEmpty() && ChatPrefs.isAnimationDue(agentId)) {
                    ChatPrefs.saveNextAnimationTime(agentId)
                }
            }
        }
        // 关闭键盘
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * Commits a fragment transaction, deferring it to the view lifecycle while the state is saved.
     *
     * @param action The transaction to execute
     */
    fun FragmentManager.safeCommit(action: FragmentTransaction.() -> Unit) {
        // If the manager has saved its state, the transaction waits until the view lifecycle is
        // resumed and is skipped entirely if the state is still saved at that point; otherwise it
        // is committed at once.
        if (isStateSaved) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if (!this@safeCommit.isStateSaved) {
                    val transaction = this@safeCommit.beginTransaction()
                    transaction.action()
                    transaction.commit()
                }
            }
            return
        }
        val transaction = beginTransaction()
        transaction.action()
        transaction.commit()
    }

    /**
     * Chooses at most one tip. A swipe tip needs swipeTipEnabled and lastMessageTime 0, and a menu
     * tip needs menuTipEnabled and a non-zero time. Each also needs streaming off, the tip not
     * shown before and an LTR layout. Example: time 0, swipe tip enabled, stream false, not shown
     * yet, LTR gives SwipeRight. The same agent with time 5000 gives ClickMenu when that tip is
     * enabled.
     */
    fun updateTipVisibility(currentAgent: AgentInfo) {
        AppLogger.debug("ChatFragment") { "updateTipVisibility: ${currentAgent.id}" }
        // Tips are suppressed
        if (skipTips) {
            return
        }
        val agentId = currentAgent.id
        val lastMessageTime = currentAgent.lastMessageTime
        // Per-agent stream flag, default true; a true value blocks both tips.
        val isStreamShow = SPUtils.getInstance("").getBoolean("${agentId}_stream", true)

        AppLogger.debug("ChatFragment") { "stream=$isStreamShow, agent=${currentAgent.id}" }

        // When the swipe tip is enabled but the time is non-zero, the menu branch is checked next.
        if (ChatPrefs.swipeTipEnabled && lastMessageTime == 0L) {
            // flag == true 且 lastTime == 0，显示 swipe tip
            val isSwipeTipVisible = !isStreamShow && !ChatPrefs.swipeTipShown && !RtlHelper.isRtl()

            // When the tip is hidden because it was already shown, streaming is on or the layout
            // is RTL, its type is cleared so the view keeps no stale tip.
            binding.tips.isVisible = isSwipeTipVisible
            if (isSwipeTipVisible) {
                showTip(TipType.SwipeRight)
            } else {
                binding.tips.tipType = (null)
            }
        } else if (ChatPrefs.menuTipEnabled && lastMessageTime != 0L) {
            // flag == true 且 lastTime != 0，显示 menu tip
            val isClickMenuTipVisible = !isStreamShow && !ChatPrefs.menuTipShown && !RtlHelper.isRtl()

            binding.tips.isVisible = isClickMenuTipVisible
            if (isClickMenuTipVisible) {
                showTip(TipType.ClickMenu)
            } else {
                binding.tips.tipType = (null)
            }
        } else {
            // Hide all tip
            binding.tips.visibility = View.GONE
            binding.tips.tipType = (null)
        }

    }

    /**
     * Returns the first visible ChatListFragment among the children, or null if none is visible.
     */
    fun findVisibleChatListFragment(): Fragment? {
        return childFragmentManager.fragments
            .filter { it is ChatListFragment }
            .find { it.isVisible }
    }

    /**
     * Created enabled but only registered while the drawer is open, so Back closes the drawer only
     * in that state.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeDrawer()
        }
    }

    // The property of the same name already has this JVM setter.
    @JvmName("applyDrawerOpen")
    fun setDrawerOpen(isOpen: Boolean) {
        drawerOpen = isOpen

        // 1. Enable the back press callback while the drawer is open
        backPressCallback.isEnabled = isOpen

        // 2. Pass the drawer state to the main container
        binding.chatMainContainer.setDrawerOpen(isOpen)

        if (isOpen) {
            // 3. When the drawer is open, show the drawer mask and register a back press callback
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
            binding.drawerMask.visibility = View.VISIBLE
            binding.drawerMask.updateLayoutParams<ViewGroup.LayoutParams> {
                // The mask covers the width left beside the open drawer, that is, screen width
                // minus drawerWidth.
                width = (ScreenUtils.getScreenWidth() - drawerWidth).toInt()
            }
        } else {
            // 4. When the drawer is closed, remove the back press callback and hide the drawer mask
            backPressCallback.remove()
            binding.drawerMask.visibility = View.GONE
        }
        // Opening the drawer disables the current tip and hides it
        if (isOpen) {
            // Opening the drawer turns off further display of the tip that was last shown, and
            // hides the view; with no tip type, the tips are left as they are.
            val type = tipType
            if (type != null) {
                when (type) {
                    TipType.SwipeRight -> {
                        ChatPrefs.swipeTipEnabled = false
                    }
                    TipType.ClickMenu -> {
                        ChatPrefs.menuTipEnabled = false
                    }
                    else -> Unit
                }
                binding.tips.visibility = View.GONE
                binding.tips.tipType = (null)
            }
        }
    }

    /**
     * On login, notifications are reloaded and the voice-tip flag is read from the new user's
     * store, default true; sendState becomes true unless messageList already contains the current
     * user.
     */
    val userChangeListener = object : UserAuthListener {
        override fun onLogin() {
            chatViewModel.handleAgentNotificationUpdates()
            ChatConstantsV2.showVoiceTipDelegate =
                KvStore.of(AuthManager.currentUser()).getBoolean("_showVoiceTip", true)
            val model = chatViewModel
            if (model.messageList.contains(AuthManager.currentUser())) return
            model.sendState.value = true
        }

        override fun onLogout() = Unit

    }

    /**
     * Without this removal, the listener would call into the view model and views after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UserManager.removeListener(userChangeListener)
    }

    /** The chat page of [agent] is ready: the header and the tips follow it. */
    fun onAgentReady(agent: AgentInfo) {
        // The header is synced before the tips, so the selected chat is updated when tip
        // visibility is decided.
        syncHeaderWithAgent(agent)
        updateTipVisibility(agent)
    }

    /** The header shows [agent]'s title and tools. */
    fun syncHeaderWithAgent(agent: AgentInfo) {
        // Sets the selected chat and applies the title through a reducer, so the header state flow
        // collected in initFlow shows it.
        chatViewModel.selectedChat = agent
        chatViewModel.updateState(TitleReducer(agent.title))
        binding.chatHeader.featureConfig = agent.features
    }
}
