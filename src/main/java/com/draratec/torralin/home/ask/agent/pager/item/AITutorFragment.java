/*
 * The AI tutor agent page: it builds its chat list, logs page-show events under the tag answer-ai,
 * and records stage feature 0 on every resume.
 */
package com.draratec.torralin.home.ask.agent.pager.item;

import app.actions.AskGuideState;

import app.chat.util.AskChatUtils;

import com.draratec.torralin.common.config.AppSettings;
import com.draratec.torralin.home.ask.main.AskFragment;

public final class AITutorFragment extends AskFragment {

    public final String pageTag = "answer-ai";

    @Override
    public void initData() {
        initChatList(false);
        // AskGuideState.pendingGuide is static and all three agent pages read and clear it, so the
        // first page to run initData while it is set consumes it and logs code 5.
        if (AskGuideState.pendingGuide) {
            AskGuideState.pendingGuide = false;
            AskChatUtils.logAgentPageShow(this.pageTag, "5");
        }
    }

    @Override
    public void onResumeExceptFirst() {
        AskChatUtils.logAgentPageShow(this.pageTag, "");
    }

    @Override
    public String getScene() {
        return this.pageTag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page's onResumeExceptFirst always logs an empty code and never reads this flag.
        pendingScroll = false;
        AppSettings.INSTANCE.setLastStageFeature(0);
    }
}
