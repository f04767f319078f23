/*
 * Deferred builder for the plain header page. Each invoke creates a new
 * SubscribeHeaderNormalFragment whose arguments carry the promo flag and the VIP reward captured
 * at construction.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class NormalFragmentFactory implements Function0<Fragment> {
    public final boolean $promoEnabled;
    public final long $vipReward;

    public NormalFragmentFactory(boolean z, long j2) {
        this.$promoEnabled = z;
        this.$vipReward = j2;
    }

    @Override
    public Fragment invoke() {
        SubscribeHeaderNormalFragment subscribeHeaderNormalFragment = new SubscribeHeaderNormalFragment();
        // The flag and reward are boxed so bundleOf stores them as a boolean and a long.
        subscribeHeaderNormalFragment.setArguments(BundleKt.bundleOf(new Pair<>("param_promo_enable", Boolean.valueOf(this.$promoEnabled)), new Pair<>("param_vip_reward", Long.valueOf(this.$vipReward))));
        return subscribeHeaderNormalFragment;
    }
}
