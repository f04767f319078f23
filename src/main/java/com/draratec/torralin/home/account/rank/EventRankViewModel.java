/*
 * Declares no state or behaviour beyond what BaseViewModel already provides.
 */
package com.draratec.torralin.home.account.rank;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class EventRankViewModel extends BaseViewModel {
}
