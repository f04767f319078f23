/*
 * Deferred builder for the back-to-school sale header page. It captures promo type, promo image
 * and VIP reward when constructed. Each invoke creates a new SubscribeHeaderBackSchoolSaleFragment
 * with those values in its arguments.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class BackToSchoolSaleFragmentFactory implements Function0<Fragment> {
    public final String $promoType;
    public final String $promoImage;
    public final long $vipReward;

    public BackToSchoolSaleFragmentFactory(String str, String str2, long j2) {
        this.$promoType = str;
        this.$promoImage = str2;
        this.$vipReward = j2;
    }

    @Override
    public Fragment invoke() {
        String str = this.$promoType;
        String str2 = this.$promoImage;
        long j2 = this.$vipReward;
        SubscribeHeaderBackSchoolSaleFragment subscribeHeaderBackSchoolSaleFragment = new SubscribeHeaderBackSchoolSaleFragment();
        // Values go in through setArguments so that they survive the fragment being recreated from
        // saved state, which constructor arguments would not.
        subscribeHeaderBackSchoolSaleFragment.setArguments(BundleKt.bundleOf(new Pair<>("param_promo_type", str), new Pair<>("param_promo_image", str2), new Pair<>("param_vip_reward", Long.valueOf(j2))));
        return subscribeHeaderBackSchoolSaleFragment;
    }
}
