package com.caldazo.chatview

import com.google.gson.reflect.TypeToken
import com.caldazo.chatview.entity.ChatListMessage

/**
 * 解析 ChatListMessage 专用
 */
class ChatListMessageTypeToken : TypeToken<ChatListMessage>()
