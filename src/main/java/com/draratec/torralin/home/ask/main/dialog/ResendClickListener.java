package com.draratec.torralin.home.ask.main.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.draratec.torralin.home.ask.main.ResendMessageAction;
import com.flyjingfish.openimagelib.BaseImageFragment;
import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.y_2;
import com.caldazo.chatview.entity.ChatListMessage;

/**
 * Kind 0 handles the resend dialog. Any other kind treats target as an image fragment, and the
 * cast fails for other fragments.
 */
public final class ResendClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public ResendClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                ResendDialog resendDialog = (ResendDialog)target;
                ResendMessageAction action = resendDialog.actionListener;
                if (action == null) {
                    action = null;
                }
                // A resend needs both a listener and a message. If either is null, the click only
                // dismisses.
                if (action != null) {
                    ChatListMessage data = resendDialog.message;
                    if (data != null) {
                        action.invoke(data);
                    }
                }
                // Runs on every path through case 0, whether or not a resend happened.
                resendDialog.dismiss();
                return;
            default:
                BaseInnerFragment innerFragment = (BaseImageFragment)target;
                try {
                    innerFragment.b.a.k(Boolean.FALSE);
                } catch (Exception e) {
                    if (y_2.d().u) {
                        throw new RuntimeException("\u8bf7\u786e\u4fdd\u4f60\u662f\u5728 onViewCreated \u53ca\u5176\u4e4b\u540e\u7684\u751f\u547d\u5468\u671f\u4e2d\u8c03\u7528\u7684\u6b64\u65b9\u6cd5");
                    }
                }

        }
    }
}
