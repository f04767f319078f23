/*
 * Keeps the suspended state of CropViewModel.uploadImage between its awaits. invokeSuspend records
 * the resume value, flags label and re-enters the static uploadImage with the stored view model
 * and this object.
 */
package com.draratec.torralin.home.orc.crop;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.draratec.torralin.home.orc.crop.CropViewModel",
   f = "CropViewModel.kt",
   l = {668, 675},
   m = "uploadImage"
)
public final class CropUploadImageContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object result;
   int label;
   final CropViewModel viewModel;

   public CropUploadImageContinuation(CropViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this entry as a resume.
      this.label |= Integer.MIN_VALUE;
      return CropViewModel.uploadImage(this.viewModel, null, this);
   }
}
