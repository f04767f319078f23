/*
 * The scholarship agent page: it hides the input's start icon and records stage feature 2 on every
 * resume. On resumes after the first, it logs a page-show code chosen from the reload and scroll
 * flags that PendingFragmentUpdate sets. initData may instead log 5 once if the shared guide flag
 * is still set.
 */
package com.draratec.torralin.home.ask.agent.pager.item;

import app.actions.AskGuideState;

import app.chat.util.AskChatUtils;

import com.draratec.torralin.common.config.AppSettings;
import com.draratec.torralin.home.ask.main.AskFragment;
import com.draratec.torralin.home.databinding.FragmentAskBinding;

public final class ScholarshipFragment extends AskFragment {

    public final String pageTag = "scholarship";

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
        // Reload outranks scroll: with both flags true the code is 4, with only pendingScroll it
        // is 2, and with neither it is 1.
        if (pendingReload) {
            str = "4";
        } else if (pendingScroll) {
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
        pendingScroll = false;
        AppSettings.INSTANCE.setLastStageFeature(2);
    }
}
