/*
 * Supplies the pages of the subscription header pager, choosing for each position which of five
 * fragment factories to call from the VIP flag and the subscribe type. Page count and page
 * contents are both derived from those two values, so createFragment and getItemCount must stay in
 * step. subscribeType must be non-null, since its length is read.
 */
package com.draratec.torralin.common.views.subscription.header;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.draratec.torralin.common.base.binding.BaseBindingFragment;

public final class SubscribeHeaderPagerAdapter extends FragmentStateAdapter {
    public final boolean $isVip;
    public final String $subscribeType;
    public final NewBackToSchoolSaleFragmentFactory $newBackToSchoolSaleFactory;
    public final BackToSchoolSaleFragmentFactory $backToSchoolSaleFactory;
    public final SaleFragmentFactory $saleFactory;
    public final NormalFragmentFactory $normalFactory;
    public final CompareFragmentFactory $compareFactory;

    public SubscribeHeaderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, boolean z, String str, NewBackToSchoolSaleFragmentFactory newBackToSchoolSaleFragmentFactory, BackToSchoolSaleFragmentFactory backToSchoolSaleFragmentFactory, SaleFragmentFactory saleFragmentFactory, NormalFragmentFactory normalFragmentFactory, CompareFragmentFactory compareFragmentFactory) {
        super(fragmentManager, lifecycle);
        this.$isVip = z;
        this.$subscribeType = str;
        this.$newBackToSchoolSaleFactory = newBackToSchoolSaleFragmentFactory;
        this.$backToSchoolSaleFactory = backToSchoolSaleFragmentFactory;
        this.$saleFactory = saleFragmentFactory;
        this.$normalFactory = normalFragmentFactory;
        this.$compareFactory = compareFragmentFactory;
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment invoke;
        // Page 0: a non-empty subscribe type takes priority over the VIP flag. "backToSchool2"
        // picks the newer back-to-school page, and any other non-empty value picks the older one.
        // With an empty type, VIP users get the sale page and everyone else the normal page.
        if (i == 0) {
            String str = this.$subscribeType;
            if (str.length() > 0) {
                if (str.equals("backToSchool2")) {
                    invoke = (BaseBindingFragment) this.$newBackToSchoolSaleFactory.invoke();
                } else {
                    invoke = (BaseBindingFragment) this.$backToSchoolSaleFactory.invoke();
                }
            } else if (this.$isVip) {
                invoke = (BaseBindingFragment) this.$saleFactory.invoke();
            } else {
                invoke = (BaseBindingFragment) this.$normalFactory.invoke();
            }
        } else if (i != 1) {
            if (i == 2) {
                invoke = this.$compareFactory.invoke();
            } else {
                throw new IllegalArgumentException("Not support page!");
            }
        } else if (this.$isVip) {
            invoke = (BaseBindingFragment) this.$normalFactory.invoke();
        } else {
            invoke = (BaseBindingFragment) this.$compareFactory.invoke();
        }
        return invoke;
    }

    @Override
    public final int getItemCount() {
        // Example: isVip false with type "" gives 2 pages, normal then compare. isVip true with
        // type "" gives 3 pages: sale, normal, compare.
        if (!this.$isVip && this.$subscribeType.length() <= 0) {
            return 2;
        }
        return 3;
    }
}
