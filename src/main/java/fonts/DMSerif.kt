package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.draratec.torralin.common.R

/** The serif face of the dialogs' titles (res/font/dm_serif). */
val DMSerif = FontFamily(Font(R.font.dm_serif))
