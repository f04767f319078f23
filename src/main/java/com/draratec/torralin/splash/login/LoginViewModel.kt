/*
 * Declares a memberless view model that extends the base one, annotated @Keep against shrinking.
 */
package com.draratec.torralin.splash.login

import androidx.annotation.Keep

import com.draratec.torralin.common.base.mvvm.BaseViewModel

@Keep
class LoginViewModel : BaseViewModel(){

}
