/*
 * Deferred builder for the comparison header page. It captures a promo flag and six reward amounts
 * when constructed. Each invoke creates a new SubscribeHeaderCompareFragment carrying them as
 * arguments, the flag as a boolean and the rewards as longs.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class CompareFragmentFactory implements Function0<Fragment> {
    public final boolean $promoEnabled;
    public final long $vipReward;
    public final long $vipRewardAskAi;
    public final long $vipRewardExpert;
    public final long $vipRewardFlashcard;
    public final long $vipRewardGpt4;
    public final long $vipRewardSummary;

    /**
     * Parameter order differs from field declaration order: j5 is the GPT-4 reward, j6 the summary
     * reward and j7 the flashcard reward. Callers must pass them in that order or the values land
     * under the wrong bundle keys.
     */
    public CompareFragmentFactory(boolean z, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.$promoEnabled = z;
        this.$vipReward = j2;
        this.$vipRewardAskAi = j3;
        this.$vipRewardExpert = j4;
        this.$vipRewardGpt4 = j5;
        this.$vipRewardSummary = j6;
        this.$vipRewardFlashcard = j7;
    }

    @Override
    public Fragment invoke() {
        SubscribeHeaderCompareFragment subscribeHeaderCompareFragment = new SubscribeHeaderCompareFragment();
        // The arguments bundle keeps the values across fragment recreation. Each invoke builds a
        // fresh fragment and bundle, so pages never share an instance.
        subscribeHeaderCompareFragment.setArguments(BundleKt.bundleOf(new Pair<>("param_promo_enable", Boolean.valueOf(this.$promoEnabled)), new Pair<>("param_vip_reward", Long.valueOf(this.$vipReward)), new Pair<>("param_vip_reward_ask_ai", Long.valueOf(this.$vipRewardAskAi)), new Pair<>("param_vip_reward_expert", Long.valueOf(this.$vipRewardExpert)), new Pair<>("param_vip_reward_gpt4", Long.valueOf(this.$vipRewardGpt4)), new Pair<>("param_vip_reward_summary", Long.valueOf(this.$vipRewardSummary)), new Pair<>("param_vip_reward_flashcard", Long.valueOf(this.$vipRewardFlashcard))));
        return subscribeHeaderCompareFragment;
    }
}
