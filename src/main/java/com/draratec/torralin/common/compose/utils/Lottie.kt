/*
 * Plays Lottie animations from the app's assets once. lottieAssetSpec reads an asset file's bytes
 * into a composition spec. rememberLottieAnimationState turns a loaded composition into progress
 * running linearly from 0 to 1 over its duration.
 */
package com.draratec.torralin.common.compose.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import appcontext.AppContextHolder
import io.github.alexzhirkevich.compottie.LottieComposition
import io.github.alexzhirkevich.compottie.LottieCompositionSpec

/** An animation file of the app's assets (e.g. "lottie/dialog_check.lottie"). */
fun lottieAssetSpec(path: String): LottieCompositionSpec =
    LottieCompositionSpec { LottieComposition(AppContextHolder.getApp().assets.open(path).use { it.readBytes() }) }

/** The progress (0..1) of [composition] played once, from when it is loaded. */
@Composable
fun rememberLottieAnimationState(composition: LottieComposition?): State<Float> {
    val progress = remember { Animatable(0f) }
    // The effect reruns when the composition changes, but the remembered progress is not reset, so
    // a second composition starts from where the first stopped.
    LaunchedEffect(composition) {
        if (composition != null) progress.animateTo(1f, tween(composition.durationMillis, easing = LinearEasing))
    }
    return progress.asState()
}
