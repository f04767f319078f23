package com.draratec.torralin.home.ask2

import agent.AgentInfo
import com.draratec.torralin.common.base.mvvm.ChatAction
import com.draratec.torralin.common.config.ConfigKeys
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kv.KvStore

/** The second chat's drawer state: the unread count, the chat whose badge shows, the user's chats with agents. */
data class ChatState(
    val unread: Int,
    val badge: AgentInfo? = null,
    val chats: List<AgentInfo> = emptyList(),
    val isPro: Boolean = true,
    val title: String = "",
) {
    fun reduce(action: ChatAction): ChatState = when (action) {
        is ChatAction.Badge -> copy(unread = unread + 1, badge = action.chat)
        is ChatAction.Item -> copy(badge = action.chat)
        is ChatAction.SetChats -> copy(chats = action.chats)
        ChatAction.Reset -> copy(unread = 0, badge = null)
    }
}

/** The chats with a new answer (from the server) and when their badges may be replayed next. */
object NotificationStore {
    val notifications = MutableStateFlow<List<AgentInfo>>(emptyList())

    /** The earliest time the badges are replayed again (once a day). */
    var lastCheck: Long
        get() = MMKV.mmkvWithID(ConfigKeys.TAG_STORE).decodeLong("last_check", 0L)
        set(value) { MMKV.mmkvWithID(ConfigKeys.TAG_STORE).encode("last_check", value) }

    /** Whether the chat's newest answer is still shown (not dismissed). */
    fun isShown(chatId: Long): Boolean = KvStore.of(ConfigKeys.TAG_STORE).getBoolean("tag_$chatId", true)
}

sealed class NotificationEvents {
    data class Dismissed(val chatId: Long) : NotificationEvents()
    data class Selected(val chat: AgentInfo) : NotificationEvents()
}
