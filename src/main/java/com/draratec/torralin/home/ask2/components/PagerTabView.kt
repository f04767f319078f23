/*
 * Draws one pager tab: a 24 dp circular icon that Coil loads from tabIcon, an optional badge on
 * the icon's top-end corner, and tabTitle beside it, with icon and title centered as a group. The
 * badge is either the tag text in a bordered black chip or, when tag is empty, a red pill showing
 * redDotCount. Every input is a plain property read during composition.
 */
package com.draratec.torralin.home.ask2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import coil3.compose.AsyncImage
import com.draratec.torralin.common.base.compose.BaseComposeView
import com.draratec.torralin.common.kts.robotoFamily as fontFamily

class PagerTabView(context: Context) : BaseComposeView(context, null) {
    /**
     * These are plain vars, not Compose state. Changing them after the content has composed does
     * not by itself trigger recomposition, so the tab shows a new value only once something else
     * recomposes it.
     */
    var tabIcon: String = ""
    var tabTitle: String = ""
    var tag: String = ""
    /**
     * Only values above zero draw the pill; zero or a negative count shows nothing.
     */
    var redDotCount: Int = 0
    /**
     * Color(0) is the ARGB int 0, which is fully transparent, so the title stays invisible until a
     * color is assigned.
     */
    var textColor: Color = Color(0)
    @Composable
    override fun renderContent() {
        // A height of 30 dp minus 2 dp padding on each side leaves 26 dp, enough for the 24 dp
        // icon. spacedBy with CenterHorizontally keeps a 4 dp gap and centers icon and title as
        // one group across the full width.
        Row(
            modifier = Modifier
                .height(30.dp)
                .padding(2.dp)
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box overlays the badge on the icon, so align(TopEnd) refers to the icon's
            // corner.
            Box {
                AsyncImage(
                    model = tabIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                )
                // A non-empty tag wins over the count: tag NEW with redDotCount 3 shows only NEW.
                if (tag.isNotEmpty()) {
                    // offset moves the chip 2 dp right and 2 dp up so it overhangs the icon's
                    // corner. The gradient border and black fill share the 4 dp rounded shape, and
                    // the padding applied after background adds space inside the chip.
                    Text(
                        tag, modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(2.dp, (-2).dp)
                            .border(
                                width = 1.dp,
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFDB5F5F), Color(
                                            0xFFD1A74D
                                        ), Color(
                                            0xFF44B99E
                                        )
                                    )
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .background(Color.Black, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 3.dp, vertical = 2.5.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 8.sp,
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Center
                        )
                    )
                } else {
                    if (redDotCount > 0) {
                        // The count is printed as a plain number with no cap, so larger counts
                        // widen the pill.
                        Text(
                            "$redDotCount", modifier = Modifier
                                .align(Alignment.TopEnd)
                                .offset(2.dp, (-2).dp)
                                .background(Color(0xFFFA3532), shape = RoundedCornerShape(9.2.dp))
                                .padding(horizontal = 4.6.dp, vertical = 1.dp), style = TextStyle(
                                color = Color.White,
                                fontSize = 8.sp,
                                fontFamily = fontFamily,
                                fontWeight = FontWeight.W700,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
            // Only the title's color comes from a property; its size, weight and font are fixed.
            Text(
                tabTitle,
                style = TextStyle(
                    color = textColor,
                    fontSize = 11.sp,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
