/*
 * One click listener that serves two targets, chosen by kind: kind 0 dismisses an AgentListDialog
 * while allowing state loss, and any other kind asks a TrailingLoadStateAdapter to load more. The
 * target must match the kind, or the cast in onClick throws ClassCastException.
 */
package com.draratec.torralin.home.ask.agent.list;

import android.view.View;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

public final class AgentListClickListener implements View.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(View inv) {
        switch (kind) {
            case 0: {
                AgentListDialog owner = (AgentListDialog) target;
                // Allowing state loss lets the dismiss go through even after the host's state has
                // been saved.
                owner.dismissAllowingStateLoss();
                return;
            }
            default: {
                // Marks the footer loading and asks the (possibly unset) listener for the next page.
                ((TrailingLoadStateAdapter<?>) target).invokeLoadMore();
                return;
            }
        }
    }

    public AgentListClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final Object target;
}
