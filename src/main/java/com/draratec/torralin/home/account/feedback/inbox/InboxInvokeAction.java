package com.draratec.torralin.home.account.feedback.inbox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.draratec.torralin.home.ask.history.HistoryItemFragment;
import com.draratec.torralin.home.ask.history.HistoryItemViewModel;

/**
 * One Function0 serves two call sites, chosen by kind. Kind 0 advances the inbox's page counter
 * and loads messages. Any other kind marks the fragment's current history item as TRUE in its
 * adapter's itemStates. The target must match the kind's expected type, or the cast throws
 * ClassCastException.
 */
public final class InboxInvokeAction implements Function0<Object> {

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
        switch (kind) {
            case 0: {
                InboxViewModel viewModel = ((InboxActivity) target).getViewModel();
                viewModel.page++;
                viewModel.loadInboxMessage();
                return Unit.INSTANCE;
            }
            default: {
                HistoryItemFragment fragment = (HistoryItemFragment) target;
                // The key is the item id as text, so id 42 is stored as "42" mapped to TRUE.
                fragment.getListAdapter().itemStates.put(String.valueOf(((HistoryItemViewModel) fragment.getViewModel()).itemId), Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
