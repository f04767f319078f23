/*
 * Provides a one-argument callback whose behaviour depends on caseIndex; callback and param are
 * cast to whatever type each case expects, the incoming argument is ignored and Unit is returned.
 */
package com.draratec.torralin.common.auth

import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderBackSchoolSaleFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class ResultCallback2(
    val caseIndex: Int,
    val callback: Any,
    val param:Any
) : Function1<Any, Any> {
    override fun invoke(p: Any): Any {
        when(caseIndex){
            0->{
                // Case 0 handles a failed login: it replaces the saved token with emptyToken,
                // calls the callback with false twice, shows the error and reports a failure
                // event.
                UserManager.saveToken(UserManager.emptyToken)
                (callback as Function2<Boolean, Boolean, Unit>).invoke(false, false)
                UserManager.showLoginError()
                // 打点登录失败
                StatTracker.reportAdjustEvent(
                    eventName = "login_result",
                    params = hashMapOf("state" to "fail"),
                    token = "h953zj"
                )
                return Unit
            }
            else->{
                // In every other case callback must be an IntRef, which is decremented before it
                // is read, so 5 passes 4 to updateCountdown.
                val hour = (callback as Ref.IntRef).run {
                    this.element--
                    this.element
                }
                (param as SubscribeHeaderBackSchoolSaleFragment).updateCountdown(hour)
                return Unit
            }
        }
    }
}
