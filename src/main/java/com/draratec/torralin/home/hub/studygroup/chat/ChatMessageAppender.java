package com.draratec.torralin.home.hub.studygroup.chat;

import unsigned.F_2;

import com.draratec.torralin.common.im.wrap.MessageWrap;
import com.draratec.torralin.home.databinding.ActivityStudyGroupChatBinding;
import com.caldazo.chatview.ChatListView;

import k9.a_2;

/**
 * Does exactly what ChatMessageSender does. Keep the two in step when changing either.
 */
public final class ChatMessageAppender implements a_2 {

    public final StudyGroupChatActivity activity;

    public final MessageWrap message;

    public ChatMessageAppender(StudyGroupChatActivity activity, MessageWrap message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        int stable = StudyGroupChatActivity.$stable;
        StudyGroupChatActivity activity = this.activity;
        ChatListView.n(((ActivityStudyGroupChatBinding) activity.getBinding()).chatView, this.message.convertToH5Message(), activity.getScrollOption(), 2);
        return F_2.a;
    }
}
