/*
 * Serves as a DisposableEffect body. It starts a countdown only when the effect is enabled and the
 * duration is positive. It returns a disposable that cancels whatever timer was stored.
 */
package com.draratec.torralin.reward

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.auth.GoogleLoginAction
import ui.callbacks.UiActionHandler
import kotlin.jvm.internal.Ref

class CountdownEffectHandler(
    private val enabledState: State<Boolean>,
    private val durationState: State<Long>,
    private val onTick: MutableState<String>,
    private val viewModel: EarnViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The reference is created even when no timer starts, so the disposable always gets one.
        // In that case its element stays null.
        val timerReference = Ref.ObjectRef<CountDownTimer>()
        // Both values are read once, when the effect starts. For example, a duration of 0 leaves
        // no timer running until the effect runs again.
        if (enabledState.value && durationState.value > 0L) {
            timerReference.element = AppActions.startCountdown(
                millisInFuture = durationState.value,
                onTick = UiActionHandler(onTick, 9),
                onFinish = { GoogleLoginAction(viewModel, 5)() }
            )
        }
        return CountdownDisposable(timerReference)
    }
}
