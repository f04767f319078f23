/*
 * Declares the events a chat list reports to its listener: messages inserted or updated with their
 * neighbouring messages, position changes, refresh requests, clicks, and custom events that carry
 * string data.
 */
package com.draratec.torralin.home.ask.main;

import com.caldazo.chatview.entity.ChatListMessage;

public interface ChatListCallback {
    void onMessageInserted(ChatListMessage curMessage, ChatListMessage nextMessage, boolean isAppend, int messageId);

    void onMessageUpdated(ChatListMessage curMessage, ChatListMessage nextMessage, ChatListMessage preMessage, Integer id);

    void onPositionChanged(int state);

    void onRefresh();

    void onMessageClicked(ChatListMessage message);

    void onEventReceived(int eventId, int messageId, String eventData, Boolean additionalData);
}
