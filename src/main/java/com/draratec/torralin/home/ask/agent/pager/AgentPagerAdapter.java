/*
 * Supplies a ViewPager2 with three agent pages and builds a new AskFragment subclass for each
 * position: 0 is the AI tutor, 1 the scholarship page and 2 the counselor. FragmentStateAdapter
 * keeps and restores the created fragments through the given FragmentManager and Lifecycle, so the
 * adapter itself holds no state.
 */
package com.draratec.torralin.home.ask.agent.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.draratec.torralin.home.ask.agent.pager.item.AITutorFragment;
import com.draratec.torralin.home.ask.agent.pager.item.CounselorFragment;
import com.draratec.torralin.home.ask.agent.pager.item.ScholarshipFragment;
import com.draratec.torralin.home.ask.main.AskFragment;

public final class AgentPagerAdapter extends FragmentStateAdapter {
    public AgentPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        AskFragment tutorFragment;
        // Any position outside 0 to 2 throws IllegalStateException, which cannot happen while
        // getItemCount returns 3.
        if (position != 0) {
            if (position == 1) {
                tutorFragment = new ScholarshipFragment();
            } else if (position == 2) {
                tutorFragment = new CounselorFragment();
            } else {
                throw new IllegalStateException();
            }
        } else {
            tutorFragment = new AITutorFragment();
        }
        return tutorFragment;
    }

    @Override
    public final int getItemCount() {
        // Must equal the number of branches in createFragment; raising it without adding a branch
        // makes the pager throw when it reaches the new page.
        return 3;
    }
}
