/*
 * Keeps the suspended state of MathTutorViewModel.getMathTutor, with room for two objects and one
 * boolean. invokeSuspend saves the resume value, flags label and re-enters getMathTutor with this
 * object.
 */
package com.draratec.torralin.home.hub.tutor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.draratec.torralin.home.hub.tutor.MathTutorViewModel",
   f = "MathTutorViewModel.kt",
   l = {225},
   m = "getMathTutor"
)
public final class MathTutorGetMathTutorContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   boolean Z$0;
   Object result;
   int label;
   final MathTutorViewModel viewModel;

   public MathTutorGetMathTutorContinuation(MathTutorViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label tells getMathTutor it is resuming this saved state.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.getMathTutor(0L, false, this);
   }
}
