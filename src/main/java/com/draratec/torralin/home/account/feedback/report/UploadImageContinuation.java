/*
 * Holds the saved state of the suspending FeedbackViewModel.uploadImage. On resume it records the
 * result and calls uploadImage again with this same object.
 */
package com.draratec.torralin.home.account.feedback.report;

@e9.e_2(
        c = "com.draratec.torralin.home.account.feedback.report.FeedbackViewModel",
        f = "FeedbackViewModel.kt",
        l = {105, 110},
        m = "uploadImage"
)
public final class UploadImageContinuation extends e9.c_2 {
   Object L$0;
   int label;
   Object result;
   final FeedbackViewModel viewModel;

   public UploadImageContinuation(FeedbackViewModel viewModel, e9.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this call as a resumption of the existing frame rather
      // than a fresh start.
      this.label |= Integer.MIN_VALUE;
      return FeedbackViewModel.uploadImage(this.viewModel, null, this);
   }
}
