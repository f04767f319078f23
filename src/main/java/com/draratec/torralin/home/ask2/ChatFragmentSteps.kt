package com.draratec.torralin.home.ask2

import agent.AgentInfo
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.aleyn.router.LRouter
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.eventbus.EventBus
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.home.ask.agent.list.AgentListState
import com.draratec.torralin.home.ask.main.ChatEvents
import com.draratec.torralin.home.ask2.components.UnlockGpt5Dialog
import com.draratec.torralin.home.ask2.history.AgentHistoryActivity
import com.draratec.torralin.manager.AgentCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kv.KvStore

// The second chat's drawer page (ChatFragment): its events, its local flags and the steps its header and drawer hand on.

/** What the chat's pages tell the drawer page. */
sealed class ChatEvent {
    object NewChat : ChatEvent()
    object ClearChats : ChatEvent()
    data class SelectAgent(val agent: AgentInfo) : ChatEvent()

    /** A free user reached the advanced model's limit: the GPT-5 offer shows. */
    object LimitReached : ChatEvent()
}

/** A message of a chat as the tabs hand it on. */
typealias ChatData = ChatListMessage

/** How many new messages each agent's chat has (its tab's red dot): one for a chat with a new answer. */
object ChatAgentStatsStore {
    data class AgentStat(val id: Long, val messageCount: Long)

    val agentStats = NotificationStore.notifications.map { list -> list.map { AgentStat(it.id, 1L) } }
}

/** The drawer page's flags: its two one-time tips, and when each agent's avatar animates next. */
object ChatPrefs {
    private val store get() = KvStore.of("chat_prefs")

    /** The chats with a new answer (the drawer's counts). */
    val agentNotifications: MutableStateFlow<List<AgentInfo>> get() = NotificationStore.notifications

    var swipeTipShown: Boolean
        get() = store.getBoolean("swipeTipShown", false)
        set(value) = store.put("swipeTipShown", value)
    var menuTipShown: Boolean
        get() = store.getBoolean("menuTipShown", false)
        set(value) = store.put("menuTipShown", value)
    var swipeTipEnabled: Boolean
        get() = store.getBoolean("swipeTipEnabled", true)
        set(value) = store.put("swipeTipEnabled", value)
    var menuTipEnabled: Boolean
        get() = store.getBoolean("menuTipEnabled", true)
        set(value) = store.put("menuTipEnabled", value)

    /** An agent's avatar animates at most once a day. */
    fun isAnimationDue(agentId: Long): Boolean = System.currentTimeMillis() >= store.getLong(0L, "${agentId}_nextAnimation")

    fun saveNextAnimationTime(agentId: Long) = store.putLong(System.currentTimeMillis() + 24L * 60 * 60 * 1000, "${agentId}_nextAnimation")
}

/** Loading the agents failed: the next showing of the page tries again. */
class AgentLoadErrorHandler(private val model: ChatViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.refreshPending = true
    }
}

/**
 * The agents from the server: kept for the next showing, their new answers counted, and the first one shown when the page
 * has none picked yet.
 */
class FetchAgentsTask(private val model: ChatViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val agents = ChatRepository.fetchAgents().data.chats
        if (agents.isEmpty()) return
        AgentCache.agents = agents
        model.selectedChat = agents.firstOrNull { it.id == model.selectedChat?.id } ?: agents.first()
        model.chatsState.value = agents
        model.handleAgentNotificationUpdates()
        if (AgentListState.currentAgent.value.id == 0L) {
            AgentListState.currentAgent.value = agents.first()
            EventBus.post(ChatEvent.SelectAgent(agents.first()))
        }
    }
}

/** The header's menu: the agent drawer opens (or closes). */
class MenuClickAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() = if (fragment.drawerOpen) fragment.closeDrawer() else fragment.toggleDrawer()
}

/** The header's call: the voice chat opens. */
class CallClickAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        LRouter.build("/quavaro/Voice").withString("scene", fragment.chatViewModel.selectedChat?.type.orEmpty())
            .navigation(fragment.requireContext())
    }
}

/** The header's history: the shown agent's past chats. */
class HistoryClickAction(private val fragment: ChatFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val agent = fragment.chatViewModel.selectedChat ?: return
        if (!UserManager.isLoggedIn()) return
        fragment.startActivity(Intent(fragment.requireContext(), AgentHistoryActivity::class.java).putExtra("extra_data", agent))
    }
}

/** The header's new chat: the shown agent's chat starts over. */
class CreateChatAction(private val fragment: ChatFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val agent = fragment.chatViewModel.selectedChat ?: return
        EventBus.post(ChatEvents.NewChat(agent.id))
    }
}

/** Touches on the tip pass through to the chat. */
class TipsTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}

/** The menu tip's tap: the drawer opens. */
class TipsMenuClickAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() = fragment.toggleDrawer()
}

/** A swipe over the chat: right opens the drawer, left closes it. */
class DrawerSwipeCallback(private val fragment: ChatFragment) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) = if (open) fragment.toggleDrawer() else fragment.closeDrawer()
}

/** A fling from the left edge opens the drawer; a fling left closes it. */
class DrawerGestureListener(private val fragment: ChatFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (velocityX > 0 && !fragment.drawerOpen && (e1?.x ?: 0f) <= fragment.drawerEdgeWidth) {
            fragment.toggleDrawer()
            return true
        }
        if (velocityX < 0 && fragment.drawerOpen) {
            fragment.closeDrawer()
            return true
        }
        return false
    }
}

/** The header's part of the drawer state. */
class HeaderStateSelector : (ChatState) -> HeaderState {
    override fun invoke(state: ChatState) = HeaderState(state.title, state.badge, state.unread, state.isPro)
}

class NewChatHandler(private val fragment: ChatFragment) : (ChatEvent.NewChat) -> Unit {
    override fun invoke(event: ChatEvent.NewChat) {
        fragment.chatListFragment?.startNewChat()
    }
}

/** The chats were cleared elsewhere: the next agent shown starts from an empty list. */
class ClearChatsHandler(private val fragment: ChatFragment) : (ChatEvent.ClearChats) -> Unit {
    override fun invoke(event: ChatEvent.ClearChats) {
        fragment.pendingRefresh = true
    }
}

class SelectAgentHandler(private val fragment: ChatFragment) : (ChatEvent.SelectAgent) -> Unit {
    override fun invoke(event: ChatEvent.SelectAgent) = fragment.selectAgent(event.agent)
}

/** The advanced model's limit: the GPT-5 offer shows; its button opens the plans. */
class LimitReachedHandler(private val fragment: ChatFragment) : (ChatEvent.LimitReached) -> Unit {
    override fun invoke(event: ChatEvent.LimitReached) {
        val activity = fragment.requireActivity()
        UnlockGpt5Dialog { UserManager.openUpgrade("gpt5", activity) }.showDialog(fragment.childFragmentManager)
    }
}

/** A user without a plan: the header shows the upgrade state. */
class ProStateReducer : (ChatState) -> ChatState {
    override fun invoke(state: ChatState) = state.copy(isPro = false)
}

/** The agent's chat page goes into the drawer page's chat column. */
class AddChatListAction(private val fragment: ChatFragment, private val list: ChatListFragment) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.add(fragment.binding.chatListContainer.id, list)
    }
}

/** The chat page shows [agent]'s chat. */
class ShowChatListAction(private val fragment: ChatFragment, private val agent: AgentInfo) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        val list = fragment.chatListFragment ?: return
        transaction.show(list)
        if (list.view != null && list.agent.id != agent.id) list.setAgent(agent)
    }
}

/** An agent with a new answer: its session starts over so the answer shows. */
class SessionResetTask(private val model: ChatSessionViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.resetSession()
}

/** The header shows the agent's title. */
class TitleReducer(private val title: String) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState) = state.copy(title = title)
}
