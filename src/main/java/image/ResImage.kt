package image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource as an image that tells nothing to accessibility (the dialogs' illustrations). */
@Composable
fun ResImage(id: Int, modifier: Modifier = Modifier) {
    Image(painterResource(id), contentDescription = null, modifier = modifier)
}
