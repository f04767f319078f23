/*
 * Declares a view model with no members of its own beyond its base class.
 */
package com.draratec.torralin.splash.ad

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class AnswerAdViewModel : BaseViewModel() {

}
