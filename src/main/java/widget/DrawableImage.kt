package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A drawable resource drawn in Compose: the same as [image.DrawableImage], under the name the chat's input imports. */
@Composable
fun DrawableImage(id: Int, modifier: Modifier, contentDescription: String?) = image.DrawableImage(id, modifier, contentDescription)
