/*
 * Draws a drawable resource as a Compose image.
 */
package image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** Shows the drawable [id]. */
@Composable
fun DrawableImage(id: Int, modifier: Modifier = Modifier, contentDescription: String? = null) {
    // A null contentDescription makes accessibility services skip the image.
    Image(painterResource(id), contentDescription, modifier)
}
