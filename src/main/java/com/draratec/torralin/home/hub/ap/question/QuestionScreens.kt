package com.draratec.torralin.home.hub.ap.question

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R

/** The question screen's view model posts to its live data in this form. */
fun <T> sendValue(liveData: LiveData<T>, value: T?) = liveData.sendValue(value)

/** Starts [cls] from this screen with the extras [extras] puts in. */
fun <T : Activity> Activity.openActivity(cls: Class<T>, extras: Intent.() -> Unit = {}) {
    startActivity(Intent(this, cls).apply(extras))
}

/** One extra of the intent being built by openActivity. */
fun Intent.param(key: String, value: Boolean): Intent = putExtra(key, value)

/** The short beat the question screen waits when the hearts run out, before it offers the way on. */
class GroupAnimView {
    private var endAction: () -> Unit = {}
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600L)

    fun withEndAction(action: () -> Unit) {
        endAction = action
    }

    fun start() {
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = endAction()
        })
        animator.start()
    }
}

/** Offered when the hearts run out: asking the AI about the question earns a heart back. */
class ApAskConfirmDialog(private val activity: FragmentActivity) {
    fun show(onAsk: () -> Unit) {
        ConfirmDialog.Builder.show(
            activity,
            activity.getString(R.string.ap_ran_out_of_energy),
            activity.getString(R.string.ap_ask_feel_free),
            confirmText = activity.getString(R.string.ap_ask_question),
            cancelText = activity.getString(R.string.ap_come_back_later),
            onConfirm = { onAsk() },
        )
    }
}
