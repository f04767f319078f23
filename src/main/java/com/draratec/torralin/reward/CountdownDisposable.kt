/*
 * Cancels the countdown held in the shared reference when the effect is disposed, and does nothing
 * if none was stored.
 */
package com.draratec.torralin.reward

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class CountdownDisposable(
    private val timerRef: Ref.ObjectRef<CountDownTimer>
) : DisposableEffectResult {
    override fun dispose() {
        timerRef.element?.cancel()
    }
}
