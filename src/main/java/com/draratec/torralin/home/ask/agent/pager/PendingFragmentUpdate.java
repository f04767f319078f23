/*
 * A Runnable that pushes two flags into whichever AskFragment the pager fragment shows when run
 * executes. pendingScroll takes hintShown for any page, and pendingReload is set only when that
 * page is a ScholarshipFragment. The current page is looked up again at each step, so the flags
 * land on the page visible at run time rather than when the runnable was built.
 */
package com.draratec.torralin.home.ask.agent.pager;

import com.draratec.torralin.home.ask.agent.pager.item.ScholarshipFragment;
import com.draratec.torralin.home.ask.main.AskFragment;

import kotlin.text.StringsKt;

public final class PendingFragmentUpdate implements Runnable {
    public final AgentPagerFragment pagerFragment;

    public final boolean hintShown;

    public final String query;

    public PendingFragmentUpdate(AgentPagerFragment pagerFragment, boolean hintShown, String query) {
        this.pagerFragment = pagerFragment;
        this.hintShown = hintShown;
        this.query = query;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AgentPagerFragment pagerFragment = this.pagerFragment;
        boolean hintShown = this.hintShown;
        String query = this.query;
        AskFragment currentAskFragment = pagerFragment.getCurrentAskFragment();
        if (currentAskFragment != null) {
            currentAskFragment.pendingScroll = hintShown;
        }
        AskFragment currentAskFragment2 = pagerFragment.getCurrentAskFragment();
        // ScholarshipFragment reads pendingReload in onResumeExceptFirst: a query of "  " gives
        // false, while "math" gives true.
        if ((currentAskFragment2 instanceof ScholarshipFragment)) {
            AskFragment currentAskFragment3 = pagerFragment.getCurrentAskFragment();
            if (currentAskFragment3 != null) {
                currentAskFragment3.pendingReload = !StringsKt.isBlank(query);
            }
        }
    }
}
