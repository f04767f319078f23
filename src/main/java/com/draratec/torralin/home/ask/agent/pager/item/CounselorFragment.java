/*
 * The counselor agent page: it hides the input's start icon and records stage feature 3 on every
 * resume. On resumes after the first, it logs page-show code 2 when a scroll hint is pending and 1
 * otherwise. initData may instead log 5 once if the shared guide flag is still set.
 */
package com.draratec.torralin.home.ask.agent.pager.item;

import app.actions.AskGuideState;

import app.chat.util.AskChatUtils;

import com.draratec.torralin.common.config.AppSettings;
import com.draratec.torralin.home.ask.main.AskFragment;
import com.draratec.torralin.home.databinding.FragmentAskBinding;

public final class CounselorFragment extends AskFragment {

    public final String pageTag = "counselor";

    @Override
    public void initData() {
        initChatList(false);
        if (AskGuideState.pendingGuide) {
            AskGuideState.pendingGuide = false;
            AskChatUtils.logAgentPageShow(this.pageTag, "5");
        }
    }

    @Override
    public void onResumeExceptFirst() {
        String str;
        // pendingScroll comes from PendingFragmentUpdate's hintShown value, so a hinted arrival
        // logs 2 and a plain one logs 1.
        if (pendingScroll) {
            str = "2";
        } else {
            str = "1";
        }
        AskChatUtils.logAgentPageShow(this.pageTag, str);
    }

    @Override
    public void initView() {
        super.initView();
        ((FragmentAskBinding) getBinding()).inputView.setStartIconVisible(false);
    }

    @Override
    public String getScene() {
        return this.pageTag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so a hint counts only once and does not carry into later visits.
        pendingScroll = false;
        AppSettings.INSTANCE.setLastStageFeature(3);
    }
}
