// Stand-in for compottie (Lottie for Compose Multiplatform, not served for Android): a composition is its file's bytes, and
// its painter draws one plain shape, a circle, whatever the progress (the Lottie renderer is not rebuilt).
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** A loaded animation: the file's bytes. */
class LottieComposition(val bytes: ByteArray) {
    val durationMillis: Int get() = 1000
}

/** Where an animation comes from. */
fun interface LottieCompositionSpec {
    suspend fun load(): LottieComposition
}

/** The composition [spec] loads, null until it is (or when it fails). */
class LottieCompositionResult {
    internal val state = mutableStateOf<LottieComposition?>(null)
    val value: LottieComposition? get() = state.value
}

@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): LottieCompositionResult {
    val result = remember { LottieCompositionResult() }
    LaunchedEffect(Unit) { result.state.value = runCatching { spec().load() }.getOrNull() }
    return result
}

@Composable
fun rememberLottiePainter(composition: LottieComposition?, progress: () -> Float): Painter = remember(composition) {
    object : Painter() {
        override val intrinsicSize: Size get() = Size.Unspecified
        override fun DrawScope.onDraw() {
            progress()
            if (composition != null) drawCircle(Color(0xFFDF9AFF))
        }
    }
}
