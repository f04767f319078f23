/*
 * Saves connectRoom's state across a suspension: object locals in L$0 and L$1, booleans in Z$0 and
 * Z$1, the resume point in label and the delivered value in result.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

// Suspend state of StudyGroupChatViewModel.connectRoom.
@e9.e_2(c = "com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel", f = "StudyGroupChatViewModel.kt", l = {365}, m = "connectRoom")
public final class ConnectRoomContinuation extends e9.c_2 {
    Object L$0;
    Object L$1;
    boolean Z$0;
    boolean Z$1;
    int label;
    Object result;
    final StudyGroupChatViewModel this$0;

    public ConnectRoomContinuation(StudyGroupChatViewModel studyGroupChatViewModel, e9.c_2 completion) {
        super(completion);
        this.this$0 = studyGroupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, connectRoom resumes from these fields rather than from the null
        // and false arguments given here.
        this.label |= Integer.MIN_VALUE;
        return StudyGroupChatViewModel.connectRoom(this.this$0, null, false, false, this);
    }
}
