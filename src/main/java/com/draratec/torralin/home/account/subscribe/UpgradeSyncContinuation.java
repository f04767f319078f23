/*
 * Suspension frame for UpgradeViewModel.syncQuerySubscriptions. It stores the view model, the
 * resume state, the delivered result and two saved locals. invokeSuspend hands the frame back to
 * syncQuerySubscriptions, which continues from the stored label.
 */
package com.draratec.torralin.home.account.subscribe;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.account.subscribe.UpgradeViewModel", f = "UpgradeViewModel.kt", l = {137, 145}, m = "syncQuerySubscriptions")
public final class UpgradeSyncContinuation extends ContinuationImpl {
    Object spilledLocal0;

    Object spilledLocal1;

    int label;

    // Value or failure delivered when the awaited call completes, available to
    // syncQuerySubscriptions after it resumes.
    Object result;

    final UpgradeViewModel viewModel;

    public UpgradeSyncContinuation(UpgradeViewModel viewModel, ContinuationImpl completion) {
        this.viewModel = viewModel;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return UpgradeViewModel.syncQuerySubscriptions(this.viewModel, this);
    }
}
