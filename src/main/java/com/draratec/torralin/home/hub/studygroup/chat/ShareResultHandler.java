/*
 * Handles the share link a request returns by hiding the loader first. A non-empty link is joined
 * to a localized description, shared, copied to the clipboard and confirmed by a toast. A null or
 * empty link shows the network error toast instead.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

import kotlin.Unit;

import com.draratec.torralin.common.utils.AppActions;
import com.draratec.torralin.strings.R;

import kotlin.jvm.functions.Function1;

public final class ShareResultHandler implements Function1 {

    public final StudyGroupChatActivity activity;
    public final boolean rewardShare;

    public ShareResultHandler(StudyGroupChatActivity activity, boolean z) {
        this.activity = activity;
        this.rewardShare = z;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        int stable = StudyGroupChatActivity.$stable;
        StudyGroupChatActivity activity = this.activity;
        // Hidden before the check, so both outcomes take the loader down.
        activity.hideLoading();
        Unit result;
        // An empty link means the request failed.
        if (str != null && str.length() != 0) {
            String text;
            // rewardShare chooses the description; for link L the text is the chosen string, a
            // newline, then L.
            if (this.rewardShare) {
                text = activity.getString(R.string.meeting_share_desc_reward) + "\n" + str;
            } else {
                text = activity.getString(R.string.meeting_share_desc) + "\n" + str;
            }
            AppActions.INSTANCE.shareText(text);
            AppActions.INSTANCE.copyToClipboard(activity, text);
            activity.showToast(activity.getString(R.string.meeting_share_dialog_desc), 0);
            result = Unit.INSTANCE;
        } else {
            activity.showToast(activity.getString(R.string.net_work_error), 0);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
