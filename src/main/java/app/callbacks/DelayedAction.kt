/*
 * Runs one deferred step on an object given as Any, chosen by an int kind fixed at construction.
 * Each branch casts target to the type it expects. Cases cover the answer-ad hand-over to the home
 * screen, closing an ad, failing a snapshot future, a login check in the ask screen, time-picker
 * and SDK callbacks, and a chat scroll event.
 */
package app.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskFragmentHandler
import com.draratec.torralin.splash.ad.AnswerAdActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.l_2
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.ck
import com.ironsource.kt
import com.vungle.ads.t_2
import com.caldazo.ap.APInterface
import com.caldazo.chatview.ChatListViewInterface
import futures.FutureAdapter
import appcontext.AppContextHolder

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class DelayedAction(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // A target that does not match its kind's type throws ClassCastException. Any kind outside
        // 0–9, negatives included, reaches the FirebaseMessaging branch.
        when (kind) {
            0 -> {
                val self = target as AnswerAdActivity
                // Without this check, a repeated run could navigate home twice. checkDiscount runs
                // only when navigation starts.
                if (!self.hasNavigated) {
                    // With no extras, an empty Bundle is passed, so flatBundle always gets a
                    // value.
                    val extras = self.intent.extras ?: Bundle()
                    LRouter.build("/quavaro/Home")
                        .withTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        .flatBundle(extras)
                        .navigation(AppContextHolder.getApp(), AnswerAdActivity.NavigationCallback(self))
                    SubscribeHelper.checkDiscount()
                }
            }
            1 -> {
                APInterface.dismiss(target as APInterface)
            }
            2 -> {
                val self = target as FutureAdapter.ResultSetter
                self.setException(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }
            3 -> {
                Fragment.d(target as Fragment)
            }
            4 -> {
                val self = target as AskFragment
                // A null result means nothing is observed. Otherwise the observer is registered
                // with the fragment as owner.
                val loginState = AuthManager.checkLogin(self)
                if (loginState != null) {
                    val handler = AskFragmentHandler(self, 0)
                    loginState.observe(self, AskFragment.StateObserver(handler))
                }
            }
            5 -> {
                val self = target as MaterialTimePicker
                val presenter = self.j
                if (presenter is l_2) {
                    presenter.d()
                }
            }
            6 -> {
                ck.m(target as ck)
            }
            7 -> {
                kt.g(target as kt)
            }
            8 -> {
                t_2.a.d(target as t_2)
            }
            9 -> {
                ChatListViewInterface.dispatchScrollReachBottom(target as ChatListViewInterface)
            }
            else -> {
                val self = target as FirebaseMessaging
                if (self.f.b()) self.g()
            }
        }
    }
}
