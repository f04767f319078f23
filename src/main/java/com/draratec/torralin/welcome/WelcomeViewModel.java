/*
 * Holds state only, with no logic: a nullable retry counter, a job reference and a Boolean loading
 * holder.
 */
package com.draratec.torralin.welcome;

import androidx.lifecycle.s_2;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;

import kotlinx.coroutines.o1_2;

public final class WelcomeViewModel extends BaseViewModel {

   public Integer retryCount;

   public o1_2 job;

   public final s_2<Boolean> loading = new s_2<>();
}
