package palette

import androidx.compose.ui.graphics.Color

/** The accent of the chat's dialogs: their main button. */
val AccentColor = Color(0xFF6C5CE7)
