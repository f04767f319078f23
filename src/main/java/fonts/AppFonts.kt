package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.draratec.torralin.common.R

/** The app's font families for Compose text. */
object AppFonts {
    /** Be Vietnam Pro, from the app's font resources. */
    val BeVietnamProFontFamilyWithDrawable = FontFamily(Font(R.font.be_vietnam_pro))
    val DefaultFontFamily = FontFamily.Default
}
