package com.draratec.torralin.home.ask.agent.list;

import android.view.View;

/**
 * One listener for two targets; kind decides which cast is applied to target, so the pair must
 * match.
 */
public final class AgentListClickListener implements View.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(View inv) {
        switch (kind) {
            case 0: {
                AgentListDialog owner = (AgentListDialog) target;
                // Tolerates state loss, so a click after the state is saved does not throw.
                owner.dismissAllowingStateLoss();
                return;
            }
            default: {
                t3.a_2 owner = (t3.a_2) target;
                owner.g(l3.a_2.b_2.b);
                m3.a_2.a_3 listener = owner.e;
                // The listener may be unset; nothing is notified then.
                if (listener != null) {
                    listener.b();
                }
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
