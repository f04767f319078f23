package widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource drawn in Compose. */
@Composable
fun DrawableImage(id: Int, modifier: Modifier, contentDescription: String?) {
    Image(painterResource(id), contentDescription, modifier)
}
