package com.draratec.torralin.home.hub.studygroup.chat;

import unsigned.F_2;

import com.draratec.torralin.common.im.wrap.MessageWrap;
import com.draratec.torralin.home.databinding.ActivityStudyGroupChatBinding;
import com.caldazo.chatview.ChatListView;

import k9.a_2;

/**
 * Reads the chat view from the binding, so it must run only while the binding exists.
 */
public final class ChatMessageSender implements a_2 {

    public final StudyGroupChatActivity activity;

    public final MessageWrap message;

    public ChatMessageSender(StudyGroupChatActivity activity, MessageWrap message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        int stable = StudyGroupChatActivity.$stable;
        StudyGroupChatActivity activity = this.activity;
        // Converts the message to its H5 form and passes it on with the activity's current scroll
        // option.
        ChatListView.n(((ActivityStudyGroupChatBinding) activity.getBinding()).chatView, this.message.convertToH5Message(), activity.getScrollOption(), 2);
        return F_2.a;
    }
}
