/*
 * Deferred builder for the newer back-to-school header page. It captures promo type, monthly price
 * text and a BackToSchool response object, and each invoke creates a new
 * SubscribeHeaderNewBackSchoolSaleFragment with them in its arguments.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import com.draratec.torralin.common.network.response.BackToSchool;

public final class NewBackToSchoolSaleFragmentFactory implements Function0<Fragment> {
    public final String $promoType;
    public final String $monthPrice;
    public final BackToSchool $backToSchool;

    public NewBackToSchoolSaleFragmentFactory(String str, String str2, BackToSchool backToSchool) {
        this.$promoType = str;
        this.$monthPrice = str2;
        this.$backToSchool = backToSchool;
    }

    @Override
    public Fragment invoke() {
        String str = this.$promoType;
        String str2 = this.$monthPrice;
        BackToSchool backToSchool = this.$backToSchool;
        SubscribeHeaderNewBackSchoolSaleFragment subscribeHeaderNewBackSchoolSaleFragment = new SubscribeHeaderNewBackSchoolSaleFragment();
        // The BackToSchool value is stored under the key backToSchool. bundleOf accepts it only if
        // its runtime type is one a Bundle can hold, such as Parcelable or Serializable, and
        // otherwise throws IllegalArgumentException.
        subscribeHeaderNewBackSchoolSaleFragment.setArguments(BundleKt.bundleOf(new Pair<>("param_promo_type", str), new Pair<>("param_month_price", str2), new Pair<>("backToSchool", backToSchool)));
        return subscribeHeaderNewBackSchoolSaleFragment;
    }
}
