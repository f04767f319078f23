package palette

import androidx.compose.ui.graphics.Color

/** The app's main accent (its purple buttons, colour color_a87dff). */
val primary = Color(0xFFA87DFF)

/** The dark grey of the app's dialog cards. */
val cardBackground = Color(0xFF313132)
