/*
 * Keeps two object locals in L$0 and L$1, the resume point in label and the resumed value in
 * result for the suspended stream request, bound to the StudyGroupChatActivity it runs in.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

// Suspend state of StudyGroupChatActivity's onAtQuavaRoStream.
@e9.e_2(c = "com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity", f = "StudyGroupChatActivity.kt", l = {1053}, m = "onAtQuavaRoStream")
public final class AtAnswerStreamContinuation extends e9.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final StudyGroupChatActivity this$0;

    public AtAnswerStreamContinuation(StudyGroupChatActivity studyGroupChatActivity, e9.c_2 completion) {
        super(completion);
        this.this$0 = studyGroupChatActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit makes requestStream treat the call as a resume and restore its
        // locals from these fields.
        return this.this$0.requestStream(null, null, false, this);
    }
}
