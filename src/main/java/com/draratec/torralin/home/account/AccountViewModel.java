/*
 * Adds no fields or methods beyond what BaseViewModel provides.
 */
package com.draratec.torralin.home.account;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class AccountViewModel extends BaseViewModel {
}
