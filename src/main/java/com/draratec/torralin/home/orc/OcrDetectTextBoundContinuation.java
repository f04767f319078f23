/*
 * Carries the suspended state of OcrViewModel.detectTextBound across its awaits. invokeSuspend
 * keeps the resume value, flags label and re-enters detectTextBound with the stored view model and
 * this object.
 */
package com.draratec.torralin.home.orc;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.draratec.torralin.home.orc.OcrViewModel",
   f = "OcrViewModel.kt",
   l = {339, 340},
   m = "detectTextBound"
)
public final class OcrDetectTextBoundContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object result;
   int label;
   final OcrViewModel viewModel;

   public OcrDetectTextBoundContinuation(OcrViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // detectTextBound is static and takes the view model as its first argument, so the stored
      // viewModel is passed in explicitly.
      return OcrViewModel.detectTextBound(this.viewModel, null, null, null, false, this);
   }
}
