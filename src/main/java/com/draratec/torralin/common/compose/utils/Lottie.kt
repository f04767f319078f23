package com.draratec.torralin.common.compose.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import appcontext.AppContextHolder
import io.github.alexzhirkevich.compottie.LottieComposition
import io.github.alexzhirkevich.compottie.LottieCompositionSpec

/** An animation file of the app's assets (e.g. "lottie/dialog_check.lottie"). */
fun lottieAssetSpec(path: String): LottieCompositionSpec =
    LottieCompositionSpec { LottieComposition(AppContextHolder.getApp().assets.open(path).use { it.readBytes() }) }

/** The progress (0..1) of [composition] playing over and over, once it is loaded. */
@Composable
fun rememberLottieAnimationState(composition: LottieComposition?): State<Float> =
    rememberInfiniteTransition(label = "lottie").animateFloat(
        0f, if (composition == null) 0f else 1f,
        infiniteRepeatable(tween(composition?.durationMillis ?: 1000, easing = LinearEasing), RepeatMode.Restart), label = "progress"
    )
