/*
 * Wraps the Material 3 Button in the app's look: a pill shape with 24dp corners, fixed inner
 * padding and colors picked by ButtonType. The caller's modifier gets an extra 8dp of top padding,
 * and content runs in the button's row, so icons and text line up side by side.
 */
package button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A button's look: Primary (light fill, dark text) for the main action, Negative (dark fill, light text) for the other one. */
enum class ButtonType { Primary, Negative }

/** The app's rounded button. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.Primary,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Only Primary gets the light pair; any other type takes the dark pair.
    val primary = type == ButtonType.Primary
    // The disabled colors do not depend on the type, so a disabled Primary and a disabled Negative
    // button look the same.
    Button(
        onClick = onClick,
        modifier = modifier.padding(top = 8.dp),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (primary) Color(0xFFC5D3FF) else Color(0xFF4A4A4C),
            contentColor = if (primary) Color(0xFF10256E) else Color(0xFFFAFAFA),
            disabledContainerColor = Color(0xFF2A2A2B),
            disabledContentColor = Color(0xFF8A8A8A),
        ),
        content = content,
    )
}
