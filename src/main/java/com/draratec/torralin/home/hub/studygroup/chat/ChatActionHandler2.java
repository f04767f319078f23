package com.draratec.torralin.home.hub.studygroup.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Shared action: actionId 0 runs the activity's own action, any other value the view model's.
public final class ChatActionHandler2 implements Function0 {
    public final int actionId;

    public final StudyGroupChatActivity activity;

    public ChatActionHandler2(StudyGroupChatActivity studyGroupChatActivity, int actionId) {
        this.actionId = actionId;
        this.activity = studyGroupChatActivity;
    }

    @Override
    public final Object invoke() {
        StudyGroupChatActivity activity = this.activity;
        // Only 0 is special. Any other id, unknown ones included, triggers a refresh, so a new
        // action needs its own case.
        switch (this.actionId) {
            case 0: {
                int stable = StudyGroupChatActivity.$stable;
                // The chat is left as its back does (this version's leaveToHome, staying in the room).
                activity.leaveToHome(false, true);
                return Unit.INSTANCE;
            }
            default: {
                int stable = StudyGroupChatActivity.$stable;
                // The group is read again as the chat opens it (this version's loadGroupInfo).
                activity.getViewModel().loadGroupInfo(activity.getGroupId());
                return Unit.INSTANCE;
            }
        }
    }
}
