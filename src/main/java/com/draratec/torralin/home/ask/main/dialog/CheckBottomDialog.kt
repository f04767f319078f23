/*
 * Shows a bottom sheet introducing the check feature: a Lottie animation sits on top of a rounded
 * card that holds a title, a subtitle and one button. Negative column spacing pulls the card up
 * under the animation, and the title's top padding keeps the text clear of it. When the sheet is
 * dismissed, onDismiss logs an analytics event and then runs the callback the caller supplied.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.content.DialogInterface

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.draratec.torralin.common.compose.utils.lottieAssetSpec
import com.draratec.torralin.common.compose.utils.rememberLottieAnimationState
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.views.dialog.BaseComposeBottomDialog
import com.draratec.torralin.strings.R

import fonts.DMSerif

import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import palette.cardBackground
import palette.primary

/**
 * The caller's callback is stored in a property with the same name as the overridden
 * onDismiss(dialog). Inside that override, onDismiss.invoke() calls this stored function, not the
 * override itself.
 */
class CheckBottomDialog(private val onDismiss: () -> Unit) : BaseComposeBottomDialog() {

    @Composable
    override fun ComposeContent() {
        // 动效
        val composition = rememberLottieComposition {
            lottieAssetSpec("lottie/dialog_check.lottie")
        }
        // The painter reads progress through a lambda instead of taking a fixed value, so it
        // always gets the current animation value from this state.
        val animationState = rememberLottieAnimationState(composition.value)
        // The animation overlaps the top of the card below it
        Column(
            verticalArrangement = Arrangement.spacedBy((-79).dp)
        ) {
            // The image is 127dp wide, and a width-to-height ratio of 0.8 makes it 127 / 0.8 ≈
            // 158.75dp tall. With the -79dp spacing, about half of it overlaps the card, and
            // zIndex 1 draws it above the card rather than under it.
            Image(
                painter = rememberLottiePainter(
                    composition = composition.value,
                    progress = { animationState.value }
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .width(127.dp)
                    .aspectRatio(0.8f)
                    .zIndex(1f)
            )
            // 介绍
            Column(
                Modifier
                    .background(cardBackground, RoundedCornerShape(12))
                    .padding(horizontal = 16.dp)
                ,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This padding must be larger than the 79dp overlap. The card starts 79dp above
                // the image's bottom edge, so 100dp places the title about 21dp below the
                // animation.
                Text(
                    text = stringResource(id = R.string.check_guide_title),
                    modifier = Modifier.padding(top = 100.dp),
                    style = TextStyle(
                        color = Color(0xFFDF9AFF),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = DMSerif,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                )
                Text(
                    text = stringResource(id = R.string.check_guide_subtitle),
                    style = TextStyle(
                        color = Color.LightGray,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = DMSerif,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                )

                // The click only calls dismiss(). The logging and the caller's callback run in
                // onDismiss, not in this handler.
                Button(
                    onClick = { dismiss() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primary
                    ),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    // This name is fully qualified because the imported R belongs to the strings
                    // module, while this label comes from the home module's resources.
                    Text(
                        text = stringResource(id = com.draratec.torralin.home.R.string.rewrite_btn_des9),
                        maxLines = 1,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W500
                    )
                }
                // The column has no bottom padding. The gap under the button is therefore this
                // 10dp plus the 20dp spacedBy gap before it, 30dp in total.
                Spacer(Modifier.height(10.dp))
            }
        }
    }

    /**
     * super.onDismiss runs first, so the event is logged and the caller's code runs only after the
     * base class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The event always sends class = "1", whichever way the dismissal came about.
        EventTracker.logEvent("check_pop_click", mapOf("class" to "1"))
        onDismiss.invoke()
    }
}
