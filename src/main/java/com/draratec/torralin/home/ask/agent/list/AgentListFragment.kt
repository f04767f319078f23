/*
 * Shows agent entries and study groups in a list and routes each tap to the parent ask container,
 * the inbox or login route, or a study group chat, logging analytics along the way. The view model
 * supplies the list through `items`. A changed conversation list and the login observer registered
 * in `onResume` both call `queryAgentList` to reload it. Creating a group runs inside the view
 * model, and the chat is opened later, when `selectedGroup` emits. Child-view taps reach this
 * fragment through listener objects wired in `initListener`.
 */
package com.draratec.torralin.home.ask.agent.list

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.util.AskChatUtils
import appcontext.AppContextHolder
import app.refresh.AgentListRefreshListener
import app.ui.ListItemClickListener
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.ConversationInfoWrap
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.observeValue
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.databinding.FragmentAgentBinding
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.launch
import ui.throttle.setThrottledChildClickListener

class AgentListFragment() :
    BaseViewModelFragment<FragmentAgentBinding, AgentListViewModel>(),
    AskContainerFragment.ResultCallback {
    /**
     * Created on first access, so `initListener` and `initView` both work on the same adapter
     * instance.
     */
    private val adapterLazy = lazy { AgentAdapter() }
    internal val adapter: AgentAdapter by adapterLazy
    private val viewModelDelegate: HomeViewModel by activityViewModels()

    override fun onResult(bundle: Bundle) {
    }

    /**
     * Each known id maps to a click code: "answer-ai" is "1", "scholarship" is "2", "counselor" is
     * "3" and "inbox" is "4", while any other id leaves "". For example, "scholarship" opens the
     * container page with agent "scholarship", then logs click "2".
     */
    fun onItemClick(item: AgentListItem.ChatItem) {
        var dashLineType = ""
        val shouldNavigate: Boolean
        when (item.id) {
            "answer-ai" -> {
                dashLineType = "1"
                shouldNavigate = true
            }
            "inbox" -> {
                dashLineType = "4"
                // A logged-in user opens the inbox; anyone else is sent to login instead.
                if (UserManager.isLoggedIn()) {
                    AnalyticsReporter.logEvent("inbox_entrance_click")
                    LRouter.build("/quavaro/Insite").navigation(AppContextHolder.getContext())
                } else {
                    LRouter.build("/quavaro/Login").withString("source", "")
                        .navigation(AppContextHolder.getContext(), object : NavCallback {
                            override fun onArrival(navigator: Navigator) {
                            }
                        })
                    // Returning here skips the click log at the end, so logged-out inbox taps
                    // record no select-page click.
                    return
                }
                shouldNavigate = false
            }
            "scholarship" -> {
                dashLineType = "2"
                shouldNavigate = true
            }
            "counselor" -> {
                dashLineType = "3"
                shouldNavigate = true
            }
            else -> {
                // A blank id opens nothing, but its click is still logged with the empty code.
                shouldNavigate = false
                // Any other id is a study group
                if (item.id.isNotBlank()) {
                    AppNavigator.navigateToStudyGroupChat(item.id)
                    AnalyticsReporter.logEvent("study_group_click", mutableMapOf("class" to AnalyticsReporter.ClassType.CHAT.value))
                }
            }
        }
        // Only the three fixed agents reach this branch. If the parent is not an
        // `AskContainerFragment`, the show event is still logged but no page opens.
        if (shouldNavigate) {
            AskChatUtils.logAgentSelectPageShow("1")
            (parentFragment as? AskContainerFragment)?.let { container ->
                container.showPage(bundleOf("agent" to item.id, "agent_list" to true), "container")
            }
        }
        AskChatUtils.logAgentSelectPageClick(dashLineType)
    }

    fun createGroup() {
        // The coroutine is bound to `loadingState`, and the chat is opened from the
        // `selectedGroup` observer, not from here.
        viewModel.launchOnLifecycle(state = viewModel.loadingState) {
            viewModel.createStudyGroupCoroutine()
        }
        // Logged as soon as the work is launched, without waiting for it to finish.
        AnalyticsReporter.logEvent("study_group_click", mutableMapOf("class" to AnalyticsReporter.ClassType.CREATE.value))
    }

    override fun initData() {
        // The listener is registered against `viewLifecycleOwner`, so it is tied to the view and
        // not the fragment. Only `onConversationChanged` reloads the list. The wrapped lists built
        // in both callbacks are discarded.
        ImChatHelper.conversationListeners.addLifecycleListener(
            viewLifecycleOwner,
            object : OnConversationListener {
                override fun onConversationChanged(newList: List<ConversationInfo>?) {
                    (newList ?: emptyList()).map { ConversationInfoWrap(it) }
                    viewModel.queryAgentList()
                }
                override fun onNewConversation(newList: List<ConversationInfo>?) {
                    (newList ?: emptyList()).map { ConversationInfoWrap(it) }
                }
                override fun onSyncServerStart() {
                }
                override fun onSyncServerFinish() {
                }
                override fun onSyncServerFailed() {
                }
                override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) {
                }
                override fun onConversationUserInputStatusChanged(s: String) {
                }
            },
        )
        // With no subject selected, the select page is logged as shown with code "3".
        if (SubjectCatalog.selectedSubjectId == null) {
            AskChatUtils.logAgentSelectPageShow("3")
        }
    }

    override fun initListener() {
        binding.srlRefresh.setOnRefreshListener(AgentListRefreshListener(this))
        // Each child view id gets its own throttled handler.
        adapter.setThrottledChildClickListener(R.id.iv_add, RefreshAgentListClickListener(this))
        adapter.setThrottledChildClickListener(R.id.btn_create, ReloadAgentListClickListener(this))
        adapter.setThrottledChildClickListener(R.id.close_iv, ResetSearchFilterClickListener(this))
        // The content row and the chat button share one handler.
        adapter.setThrottledChildClickListener(R.id.cl_content, AgentChatItemClickListener(this))
        adapter.setThrottledChildClickListener(R.id.btn_chat, AgentChatItemClickListener(this))
        adapter.setThrottledChildClickListener(R.id.iv_icon, ShowAgentListDialogClickListener(this))
        adapter.setThrottledChildClickListener(R.id.delete, ListItemClickListener(this, 0x2))
    }

    override fun initView() {
        binding.titleBar.title = getString(com.draratec.torralin.strings.R.string.ai_tutor)
        binding.rvContent.adapter = adapter
        // `HomeViewModel` is activity-scoped, so every `tabIndex` emission scrolls this list back
        // to the top. It is observed with the fragment as owner, not the view lifecycle.
        viewModelDelegate.tabIndex.observe(this) {
            binding.rvContent.scrollToPosition(0)
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.items.observe(this) { list ->
                adapter.submitList(list.ifEmpty { emptyList<AgentListItem>() })
        }
        viewModel.selectedGroup.observeValue(this) { wrap ->
            lifecycleScope.launch {
                // This suspends before navigating, and its result decides whether the chat shows
                // the create reward. A null `groupID` is passed as "".
                val hasCreateGroupTask = viewModel.hasCreateGroupTask()
                AppNavigator.navigateToStudyGroupChat(
                    wrap.data.groupID ?: "",
                    showCreateReward = hasCreateGroupTask,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the login observer is registered again each time.
        ImChatHelper.observeLogin(this) { viewModel.queryAgentList() }
    }
}
