package com.draratec.torralin.home.account.feedback.inbox;

import b9.F_2;

import com.draratec.torralin.home.ask.history.HistoryItemFragment;
import com.draratec.torralin.home.ask.history.HistoryItemViewModel;

public final class InboxInvokeAction implements k9.a_2 {

    public final int kind;
    public final Object target;

    public InboxInvokeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        Object target = this.target;
        // Kind 0 expects an InboxActivity and any other kind a HistoryItemFragment; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                int stable = InboxActivity.$stable;
                InboxViewModel viewModel = ((InboxActivity) target).getViewModel();
                // The page goes up before loadPage so the next page is fetched, not the current
                // one again.
                viewModel.page++;
                viewModel.loadPage();
                return F_2.a;
            }
            default: {
                HistoryItemFragment fragment = (HistoryItemFragment) target;
                fragment.getListAdapter().itemStates.put(String.valueOf(((HistoryItemViewModel) fragment.getViewModel()).itemId), Boolean.TRUE);
                return F_2.a;
            }
        }
    }
}
