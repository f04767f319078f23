/*
 * Provides a static Compose composition local that can hold any nullable value. Readers get null
 * when no provider sets one.
 */
package ui.state

import androidx.compose.runtime.staticCompositionLocalOf

object NullableStateHolder {
    val localNullable = staticCompositionLocalOf<Any?> { null }
}
