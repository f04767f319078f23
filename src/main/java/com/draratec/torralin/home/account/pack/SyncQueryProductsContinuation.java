/*
 * Holds the saved state of the suspending PurchaseViewModel.syncQueryProducts. L$0 and L$1 keep
 * values across a suspension, and label records where to continue.
 */
package com.draratec.torralin.home.account.pack;

@e9.e_2(
        c = "com.draratec.torralin.home.account.pack.PurchaseViewModel",
        f = "PurchaseViewModel.kt",
        l = {122, 131},
        m = "syncQueryProducts"
)
public final class SyncQueryProductsContinuation extends e9.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final PurchaseViewModel viewModel;

   public SyncQueryProductsContinuation(PurchaseViewModel viewModel, e9.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Each resumption stores the result, sets the sign bit of label, and re-enters
      // syncQueryProducts with this same object.
      return PurchaseViewModel.syncQueryProducts(this.viewModel, this);
   }
}
