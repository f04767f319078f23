/*
 * Keeps two object locals in L$0 and L$1, the resume point in label and the resumed value in
 * result for a suspended StudyGroupChatViewModel call.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

// Suspend state of StudyGroupChatViewModel's uploadImage.
@e9.e_2(c = "com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel", f = "StudyGroupChatViewModel.kt", l = {425, 432}, m = "uploadImage")
public final class UploadImageContinuation extends e9.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final StudyGroupChatViewModel this$0;

    public UploadImageContinuation(StudyGroupChatViewModel studyGroupChatViewModel, e9.c_2 completion) {
        super(completion);
        this.this$0 = studyGroupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, so fetchGroupDetail picks up its locals from these
        // fields instead of from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchGroupDetail(null, this);
    }
}
