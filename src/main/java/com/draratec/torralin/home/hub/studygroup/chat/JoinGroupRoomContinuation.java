/*
 * Keeps one object local in L$0, the resume point in label and the resumed value in result for the
 * view model's suspended room request.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

// Suspend state of StudyGroupChatViewModel's joinGroupRoom.
@e9.e_2(c = "com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel", f = "StudyGroupChatViewModel.kt", l = {359}, m = "joinGroupRoom")
public final class JoinGroupRoomContinuation extends e9.c_2 {
    Object L$0;
    int label;
    Object result;
    final StudyGroupChatViewModel this$0;

    public JoinGroupRoomContinuation(StudyGroupChatViewModel studyGroupChatViewModel, e9.c_2 completion) {
        super(completion);
        this.this$0 = studyGroupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to requestRoom as a resume of the same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestRoom(null, null, this);
    }
}
