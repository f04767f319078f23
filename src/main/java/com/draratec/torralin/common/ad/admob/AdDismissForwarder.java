/*
 * Relays an AdMob full-screen ad's dismissal to the owning InterstitialAdProvider by calling its
 * dismissCallback with true, and does nothing when no callback is set.
 */
package com.draratec.torralin.common.ad.admob;

import com.google.android.gms.ads.FullScreenContentCallback;

// 监听广告关闭，通知 owner 的 dismissCallback
public final class AdDismissForwarder extends FullScreenContentCallback {
    public final InterstitialAdProvider owner;
    public AdDismissForwarder(InterstitialAdProvider owner) {
        this.owner = owner;
    }
    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (owner.dismissCallback != null) owner.dismissCallback.invoke(true);
    }
}
