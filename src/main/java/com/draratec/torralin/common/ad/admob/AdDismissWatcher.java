/*
 * Relays an AdMob full-screen ad's dismissal to the owning RewardedInterstitialAdProvider, passing
 * the owner's getRewarded() value to dismissCallback when one is set.
 */
package com.draratec.torralin.common.ad.admob;

import com.google.android.gms.ads.FullScreenContentCallback;

// 监听广告关闭，回调 dismissCallback(rewarded)
public final class AdDismissWatcher extends FullScreenContentCallback {
    public final RewardedInterstitialAdProvider owner;
    public AdDismissWatcher(RewardedInterstitialAdProvider owner) {
        this.owner = owner;
    }
    @Override
    public final void onAdDismissedFullScreenContent() {
        if (owner.dismissCallback != null) owner.dismissCallback.invoke(owner.getRewarded());
    }
}
