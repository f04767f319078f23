/*
 * Shows a centered dialog with a score ring and percentage, an explanation, a button that hands
 * the text to rewrite, and a close icon. The public score starts at 0 and can be changed after the
 * dialog is built. The ring follows score through innerScore, which is copied 100ms after each
 * change, while the percentage label reads score directly. An illustration is offset up and left
 * so it rises above the card's top edge.
 */
package com.draratec.torralin.home.ask.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.strings.R

import com.draratec.torralin.common.kts.robotoFamily as DefaultFontFamily

import image.ResImage as ResourceImage

import indicator.CircularScoreIndicator

import kotlinx.coroutines.delay

import palette.primary

class HumanizerDialog(private val content: String) : BaseComposeDialog() {

    /**
     * A value of 0 or below is shown as "N/A", and any value above 0 as "N%". The ring maps the
     * value to fixed bands instead of drawing it exactly.
     */
    val score = mutableIntStateOf(0)

    @Composable
    override fun ComposeContent() {
        // Follows the score after a short delay so the indicator updates once the dialog is shown
        var innerScore by remember { mutableIntStateOf(0) }
        // The effect is keyed on score.intValue, so every new score restarts it. A change that
        // arrives within 100ms cancels the pending copy, and only the latest value reaches
        // innerScore. The effect also runs on first composition.
        LaunchedEffect(score.intValue) {
            delay(100)
            innerScore = score.intValue
        }
        Box(Modifier.wrapContentHeight().padding(horizontal = 38.dp)) {
            // At 165dp wide and a ratio of 0.88235295, the image is 165 / 0.88235295 = 187dp tall.
            // The offset moves it 23dp left and 132dp up from the top-right corner without
            // affecting layout. Because it comes first in the Box, the card is drawn over it
            // wherever they overlap.
            ResourceImage(
                com.draratec.torralin.home.R.drawable.dialog_humanizer,
                Modifier.width(165.dp).aspectRatio(0.88235295f).align(Alignment.TopEnd).offset((-23).dp, (-132).dp)
            )
            Box(Modifier.background(Color(0xFF313132), RoundedCornerShape(16.dp))) {
                Column(
                    Modifier.padding(start = 20.dp, top = 26.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        // The ranges share their end points and `when` takes the first match, so
                        // 25 → 0.04, 40 → 0.30, 60 → 0.50 and 90 → 0.80. For example, 55 → 0.50. A
                        // score of 0 still shows a 0.04 sliver, and anything outside 0..90 gives
                        // 1f, a full ring.
                        val value = when (innerScore) {
                            in 0..25 -> 0.04f
                            in 25..40 -> 0.30f
                            in 40..60 -> 0.50f
                            in 60..90 -> 0.80f
                            else -> 1f
                        }
                        CircularScoreIndicator(value, 86.dp, strokeWidth = 12.dp)
                        // This reads score rather than innerScore, so the number changes
                        // immediately while the ring catches up 100ms later.
                        Text(
                            if (score.intValue > 0) "${score.intValue}%" else "N/A",
                            Modifier.align(Alignment.BottomCenter),
                            style = TextStyle(
                                color = Color(0xFFDF9AFF),
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = DefaultFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    Text(
                        stringResource(id = R.string.humanizer_ratio),
                        style = TextStyle(
                            color = Color(0xFFDF9AFF),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                    Text(
                        stringResource(id = R.string.humanizer_alert_content),
                        style = TextStyle(
                            color = Color(0xCCFFFFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = DefaultFontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                    // Passes the literal "humanize" together with the constructor's content to
                    // rewrite.
                    Button(
                        { rewrite("humanize", content) },
                        Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primary
                        ),
                        contentPadding = PaddingValues(vertical = 16.dp),
                    ) {
                        Text(
                            stringResource(id = R.string.humanizer_app_button),
                            Modifier.fillMaxWidth(),
                            maxLines = 1,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W900,
                        )
                    }
                }
                // It is declared after the column in the same Box, so it is drawn on top of the
                // column. Because padding comes before size, it is a 20dp target set 16dp in from
                // the card's top and right edges.
                IconButton(
                    { dismiss() },
                    Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 16.dp).size(20.dp),
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}
