/*
 * A view built from a Context and AttributeSet that renders through Compose a small bold white
 * label. The label sits in a black rounded box outlined by a horizontal three-color gradient. The
 * text property is backed by Compose state rather than a plain field. Setting it from ordinary
 * view code therefore makes renderContent recompose with the new string, with no manual
 * invalidation.
 */
package com.draratec.torralin.home.ask.agent.list.view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.draratec.torralin.common.base.compose.BaseComposeView

import androidx.compose.ui.text.font.FontFamily

class GradientBorderText(context: Context, attrs: AttributeSet?) : BaseComposeView(context, attrs, 0) {

    // 定义可观察的属性
    private val textState = mutableStateOf("")

    // 提供setter和getter
    var text: String
        get() = textState.value
        set(value) {
            // Writing to the state object rather than storing a field is what lets an active
            // composition see the change and redraw the label.
            textState.value = value
        }
    @Composable
    override fun renderContent() {
        // Border comes before background in the modifier chain, so the gradient outline is drawn
        // over the black fill at the same 4dp rounded size. The padding that follows insets only
        // the text inside both.
        Text(
            text = text,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFDB5F5F),
                            Color(0xFFD1A74D),
                            Color(0xFF44B99E)
                        )
                    ),
                    shape = RoundedCornerShape(4.dp)
                )
                .background(
                    color = Color.Black,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 3.dp, vertical = 2.5.dp),
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                fontSize = 8.sp,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        )
    }
}
