/*
 * Shorthand modifier that makes content fill its parent's full width.
 */
package modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

fun Modifier.fullWidth(): Modifier = fillMaxWidth()
