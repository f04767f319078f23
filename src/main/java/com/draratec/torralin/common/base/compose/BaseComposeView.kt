/*
 * Base for custom views that draw Compose content. Each instance fills its parent in both
 * dimensions and disposes its composition when the view tree lifecycle is destroyed. Content wraps
 * the subclass's renderContent without the minimum touch target size.
 */
package com.draratec.torralin.common.base.compose

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp

abstract class BaseComposeView(context: Context, attrs: AttributeSet?):
    AbstractComposeView(context, attrs, 0) {

    // The style attribute is not forwarded; the view is always created with 0.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    init {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    @Composable
    final override fun Content() {
        // Dp.Unspecified turns off material3's minimum interactive size, so components inside keep
        // their own size instead of being padded to a larger touch target.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            renderContent()
        }
    }

    @Composable
    abstract fun renderContent()
}
