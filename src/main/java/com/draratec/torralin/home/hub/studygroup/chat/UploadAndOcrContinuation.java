/*
 * Holds an object local in L$0, two booleans in Z$0 and Z$1, the resume point in label and the
 * resumed value in result for a suspended view-model call.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

// Suspend state of StudyGroupChatViewModel's uploadAndOcr.
@e9.e_2(c = "com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel", f = "StudyGroupChatViewModel.kt", l = {409, 412}, m = "uploadAndOcr")
public final class UploadAndOcrContinuation extends e9.c_2 {
    Object L$0;
    boolean Z$0;
    boolean Z$1;
    int label;
    Object result;
    final StudyGroupChatViewModel this$0;

    public UploadAndOcrContinuation(StudyGroupChatViewModel studyGroupChatViewModel, e9.c_2 completion) {
        super(completion);
        this.this$0 = studyGroupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes loadGroupName resume with this object and its saved fields.
        this.label |= Integer.MIN_VALUE;
        return StudyGroupChatViewModel.loadGroupName(this.this$0, null, false, false, this);
    }
}
