package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.home.databinding.FragmentAskBinding;

/**
 * Type 0 opens the keyboard on the Ask input (target an AskFragment). The SDKs' own cases merged in
 * here (audio switch, ad SDKs, YUV conversion) are left out: nothing of the app starts them.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(Object view, int dispatchId) {
        this.type = dispatchId;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                    // For case 0, target must be an AskFragment.
                    com.blankj.utilcode.util.KeyboardUtils.showSoftInput(
                            ((FragmentAskBinding) ((AskFragment) this.target).getBinding()).inputView.getEdit());
                break;

        }
    }
}
