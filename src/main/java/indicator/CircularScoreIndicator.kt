package indicator

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import palette.primary

/** A ring [size] wide, filled to [value] (0..1) of its circle. */
@Composable
fun CircularScoreIndicator(value: Float, size: Dp, strokeWidth: Dp) {
    CircularProgressIndicator(progress = { value }, modifier = Modifier.size(size), color = primary, strokeWidth = strokeWidth)
}
