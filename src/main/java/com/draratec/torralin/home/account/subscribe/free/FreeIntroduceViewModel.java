/*
 * Holds a single introduce text string, null until assigned, on top of BaseViewModel.
 */
package com.draratec.torralin.home.account.subscribe.free;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class FreeIntroduceViewModel extends BaseViewModel {
    public String introduceText;
}
