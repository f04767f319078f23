/*
 * Adds the held message to the activity's chatView when invoked. It converts the message with
 * convertToH5Message, passes null and the current isNearBottom result along, and returns Unit.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

import kotlin.Unit;

import com.draratec.torralin.common.im.wrap.MessageWrap;
import com.draratec.torralin.home.databinding.ActivityStudyGroupChatBinding;

import kotlin.jvm.functions.Function0;

public final class ChatMessageAppender implements Function0 {

    public final StudyGroupChatActivity activity;

    public final MessageWrap message;

    public ChatMessageAppender(StudyGroupChatActivity activity, MessageWrap message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        int stable = StudyGroupChatActivity.$stable;
        // isNearBottom is read when the callback runs, not when it was built, so it reflects where
        // the chat is scrolled at that moment.
        StudyGroupChatActivity activity = this.activity;
        ((ActivityStudyGroupChatBinding) activity.getBinding()).chatView.addMessages(this.message.convertToH5Message(), null, activity.isNearBottom());
        return Unit.INSTANCE;
    }
}
