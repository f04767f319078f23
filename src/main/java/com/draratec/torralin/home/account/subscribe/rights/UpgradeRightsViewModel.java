/*
 * Holds a single rights text string, null until assigned, over BaseViewModel.
 */
package com.draratec.torralin.home.account.subscribe.rights;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class UpgradeRightsViewModel extends BaseViewModel {
    public String rightsText;
}
