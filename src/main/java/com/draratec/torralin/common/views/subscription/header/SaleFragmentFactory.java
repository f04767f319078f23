/*
 * Deferred builder for the sale header page. Each invoke creates a SubscribeHeaderSaleFragment
 * whose arguments carry the captured promo type, image and reward, and wires it to the owning
 * SubscribeHeaderView.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class SaleFragmentFactory implements Function0<Fragment> {
    public final String $promoType;
    public final String $promoImage;
    public final long $vipReward;
    public final SubscribeHeaderView this$0;

    public SaleFragmentFactory(String str, String str2, long j2, SubscribeHeaderView subscribeHeaderView) {
        this.$promoType = str;
        this.$promoImage = str2;
        this.$vipReward = j2;
        this.this$0 = subscribeHeaderView;
    }

    @Override
    public Fragment invoke() {
        String str = this.$promoType;
        String str2 = this.$promoImage;
        long j2 = this.$vipReward;
        SubscribeHeaderSaleFragment subscribeHeaderSaleFragment = new SubscribeHeaderSaleFragment();
        subscribeHeaderSaleFragment.setArguments(BundleKt.bundleOf(new Pair<>("param_promo_type", str), new Pair<>("param_promo_image", str2), new Pair<>("param_vip_reward", Long.valueOf(j2))));
        // Gives the new fragment the view's onSaleTextChange, so every fragment this factory makes
        // shares that same LiveData object with the view.
        subscribeHeaderSaleFragment.setSaleTextLiveData(this.this$0.onSaleTextChange);
        return subscribeHeaderSaleFragment;
    }
}
