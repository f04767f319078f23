/*
 * Keeps the agent chat list, badge flow and red-dot flag for a chat screen, and turns
 * notifications into ChatAction values reduced into ChatState. handleAgentNotificationUpdates
 * reads chatsState, fetches notifications when logged in and stores them in NotificationStore.
 * When the daily check time has passed, it dispatches one Badge per matching chat and then one
 * Item per queued chat, one second apart. dismissNotification and selectChat look chats up by
 * chatId in the same list and post EventBus events.
 */
package com.draratec.torralin.home.ask2

import agent.AgentInfo
import coil3.imageLoader
import coil3.request.ImageRequest
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.mvvm.ChatAction
import com.draratec.torralin.common.config.ConfigOwner as ConfigAware
import com.draratec.torralin.common.config.ConfigKeys
import com.draratec.torralin.common.config.stringSetConfig
import com.draratec.torralin.common.eventbus.EventBus
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.common.stat.StatConstants
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kv.KvStore
import time.currentEpochMilliseconds

class ChatViewModel : BaseKmpViewModel<ChatState, Any>(ChatState(0)), ConfigAware {
    var selectedChat: AgentInfo? = null

    /**
     * Set to true only when the update pass finds no chats; nothing here resets it.
     */
    var emptyListSeen: Boolean = false

    val chatsState = MutableStateFlow<List<AgentInfo>>(emptyList())
    val chats: List<AgentInfo>
        get() = chatsState.value

    /**
     * Config-backed set of user ids, only read here to decide whether the red dot turns on.
     */
    private val uidHasShownRedDot by stringSetConfig(emptySet())

    val redDotVisible = MutableStateFlow(false)

    fun handleAgentNotificationUpdates() {
        launchInViewModel {
            // One snapshot is used for the whole pass, so later changes to chatsState during the
            // delays are not seen.
            val current = chats
            if (current.isEmpty()) {
                emptyListSeen = true
                return@launchInViewModel
            }
            // When logged out the store is cleared, no badges match, and SetChats receives an
            // empty list.
            val notifications = if (UserManager.isLoggedIn()) {
                ChatRepository.fetchChatList().data.chats
            } else emptyList()
            NotificationStore.notifications.value = notifications
            // Notifications are replayed at most once per day
            if (currentEpochMilliseconds() > NotificationStore.lastCheck) {
                for (notification in notifications) {
                    // Notifications with no matching chat are skipped.
                    val chat = current.firstOrNull { it.chatId == notification.chatId } ?: continue
                    val request = ImageRequest.Builder(StatConstants.appContext())
                        .data(chat.avatar)
                        .build()
                    // Preload the avatar before the badge is shown
                    StatConstants.appContext().imageLoader.execute(request)
                    dispatch(ChatAction.Badge(chat))
                    // Paces badges one second apart, so three matches take about three seconds;
                    // the loop stops if viewModelScope is cancelled.
                    delay(1000)
                }
                val queued = current.filter { it.message.isNotEmpty() && NotificationStore.isShown(it.chatId) }
                for (chat in queued) {
                    dispatch(ChatAction.Item(chat))
                    delay(1000)
                }
                // 24 × 60 × 60 × 1000 = 86,400,000 ms.
                NotificationStore.lastCheck =
                    currentEpochMilliseconds() + 24L * 60L * 60L * 1000L
            }
            // Runs whether or not the replay happened.
            dispatch(ChatAction.SetChats(notifications))
            // Only ever sets the flag to true here.
            if (AuthManager.id() !in uidHasShownRedDot) {
                redDotVisible.value = true
            }
        }
    }

    fun dismissNotification(chatId: Long) {
        val chat = chats.firstOrNull { it.chatId == chatId } ?: return
        // Uses the same test as the replay queue, so only chats that would be replayed as items
        // can be dismissed.
        if (chat.message.isEmpty() || !NotificationStore.isShown(chatId)) return
        KvStore.of(ConfigKeys.TAG_STORE).put("tag_$chatId", false)
        dispatch(ChatAction.Reset)
        EventBus.post(NotificationEvents.Dismissed(chatId))
    }

    fun selectChat(chatId: Long) {
        // An unknown id leaves selectedChat unchanged and posts nothing.
        val chat = chats.firstOrNull { it.chatId == chatId } ?: return
        selectedChat = chat
        EventBus.post(NotificationEvents.Selected(chat))
    }

    /** Whether a user is signed in, for the header. */
    val loginState = UserManager.userFlow.map { UserManager.isLoggedIn() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserManager.isLoggedIn())

    // What the drawer page (ChatFragment) reads and sets.
    /** Loading the agents failed: they are loaded again when the page shows next. */
    var refreshPending = false
    /** Whether sending is open (closed while the drawer is open). */
    val sendState = MutableStateFlow(true)
    /** The users for whom the drawer was opened (sign-in then leaves sending closed). */
    var messageList: List<String> = emptyList()

    fun updateState(reducer: (ChatState) -> ChatState) = update { reducer(this) }

    fun <T> selectState(selector: (ChatState) -> T) = select(selector)

    private fun launchInViewModel(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /**
     * Each action is reduced into the current ChatState through the base class update.
     */
    private fun dispatch(action: ChatAction) = update { reduce(action) }
}
