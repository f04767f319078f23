/*
 * Declares no members beyond BaseViewModel; @Keep retains the class through code shrinking.
 */
package com.draratec.torralin.home.login;

import androidx.annotation.Keep;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

@Keep
public final class LoginViewModel extends BaseViewModel {
}
