/*
 * Declares no state or behaviour of its own beyond what BaseViewModel provides.
 */
package com.draratec.torralin.home.setting;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

public final class SettingViewModel extends BaseViewModel {
}
