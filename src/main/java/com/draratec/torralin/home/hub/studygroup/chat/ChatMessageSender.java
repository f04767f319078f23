/*
 * Converts the held MessageWrap with convertToH5Message when invoked and adds it to the activity's
 * chatView with null and the isNearBottom result, returning Unit.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

import kotlin.Unit;

import com.draratec.torralin.common.im.wrap.MessageWrap;
import com.draratec.torralin.home.databinding.ActivityStudyGroupChatBinding;

import kotlin.jvm.functions.Function0;

public final class ChatMessageSender implements Function0 {

    public final StudyGroupChatActivity activity;

    public final MessageWrap message;

    public ChatMessageSender(StudyGroupChatActivity activity, MessageWrap message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        int stable = StudyGroupChatActivity.$stable;
        // The activity and message are fixed when the callback is built, but it runs later, so the
        // scroll state is taken as it is at the time of the call.
        StudyGroupChatActivity activity = this.activity;
        ((ActivityStudyGroupChatBinding) activity.getBinding()).chatView.addMessages(this.message.convertToH5Message(), null, activity.isNearBottom());
        return Unit.INSTANCE;
    }
}
