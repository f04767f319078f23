package com.draratec.torralin.home.hub.studygroup.chat;

import unsigned.F_2;

import k9.a_2;

// Shared action: actionId 0 runs the activity's own action, any other value the view model's.
public final class ChatActionHandler2 implements a_2 {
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
                activity.finishChat();
                return F_2.a;
            }
            default: {
                int stable = StudyGroupChatActivity.$stable;
                activity.getViewModel().refresh();
                return F_2.a;
            }
        }
    }
}
