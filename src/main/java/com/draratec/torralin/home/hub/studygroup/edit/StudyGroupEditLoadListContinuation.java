/*
 * Keeps the suspended state of StudyGroupEditViewModel.loadListImpl so the call can continue
 * later: invokeSuspend stores the resume value, flags label and calls loadListImpl again with this
 * object.
 */
package com.draratec.torralin.home.hub.studygroup.edit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditViewModel",
   f = "StudyGroupEditViewModel.kt",
   l = {75},
   m = "loadListImpl"
)
public final class StudyGroupEditLoadListContinuation extends ContinuationImpl {
   Object L$0;
   Object result;
   int label;
   final StudyGroupEditViewModel viewModel;

   public StudyGroupEditLoadListContinuation(StudyGroupEditViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label tells loadListImpl that this entry resumes saved state
      // rather than starting fresh.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.loadListImpl(0, 0, this);
   }
}
