package app.actions

import com.caldazo.chatview.entity.ChatListMessage

/** The share action of the long-tap message sheet: gets the pressed message. */
typealias OnShareMessage = (ChatListMessage) -> Unit
