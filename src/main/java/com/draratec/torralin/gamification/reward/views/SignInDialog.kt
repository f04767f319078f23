/*
 * Displays a sign-in message dialog whose title and body depend on the VIP status collected from a
 * flow. The body is formatted with the consecutive-day count. An action row shows the earned
 * points next to an ad icon, and a close button sits in the top-end corner. The fields are plain
 * properties read during composition, so they must be assigned before the dialog is shown.
 * Pressing the corner button dismisses the dialog and then calls onSignInClick. A show event is
 * tracked once each time the content enters composition.
 */
package com.draratec.torralin.gamification.reward.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.draratec.torralin.common.auth.isVipFlow
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.strings.R

import dialog.MessageDialog

/**
 * The empty constructor lets the dialog be created without arguments; callers configure it through
 * the mutable fields below.
 */
class SignInDialog() : BaseComposeDialog() {

    /**
     * This runs after dismiss() when the corner button is pressed. By default it does nothing.
     */
    var onSignInClick: () -> Unit = {}
    /**
     * This appears twice in the action row, once plain and once with an "xN" suffix. For example,
     * 10 renders as "10", then "+", then "10xN".
     */
    var pointsEarned: Int = 0
    /**
     * This is passed as the format argument to both message string resources. Changing it after
     * composition does not redraw the text.
     */
    var consecutiveDays: Int = 0
    @Composable
    override fun ComposeContent() {
        // Lifecycle-aware collection. A new value recomposes this function and reselects both the
        // title and the message variants.
        val isVip = isVipFlow().collectAsStateWithLifecycle()
        // This is keyed on Unit, so a VIP change that recomposes the dialog does not track the
        // event a second time.
        LaunchedEffect(Unit) {
            EventTracker.track("ad_earn_more_show")
        }
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // The inner Box stacks the close button over the MessageDialog, and the TopEnd
            // alignment places the button in the dialog's corner.
            Box {
                val title = if (isVip.value) {
                    stringResource(R.string.task_sign_in_test2_title_vip)
                } else {
                    stringResource(R.string.task_sign_in_test2_title)
                }

                // For example, if consecutiveDays is 3, the chosen resource is formatted with 3
                // whether or not the user is VIP.
                val msg = if (isVip.value) {
                    stringResource(R.string.task_sign_in_test2_content_vip, consecutiveDays)
                } else {
                    stringResource(R.string.task_sign_in_test2_content, consecutiveDays)
                }

                // The actions slot holds only a display row. This row has no click handling, so
                // the corner IconButton is the only control in this layout that runs a callback.
                MessageDialog(
                    title = title,
                    content = msg,
                    actions = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painterResource(
                                    id = R.drawable.ic_ad_theater_24
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )
                            // Left padding of 3dp separates the number from the icon, and right
                            // padding of 7dp separates it from the "+" sign.
                            Text(
                                text = "$pointsEarned",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                modifier = Modifier.padding(
                                    start = 3.dp,
                                    end = 7.dp)
                            )
                            Text(
                                text = "+",
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White
                            )
                            Text(
                                text = "${pointsEarned}xN",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                modifier = Modifier.padding(
                                    start = 3.dp,
                                    end = 7.dp)
                            )
                        }


                    }
                )

                // This is declared after MessageDialog, so it draws on top. dismiss() is called
                // before onSignInClick, so the callback runs after the dialog has been asked to
                // close.
                IconButton(
                    onClick = {
                        dismiss()
                        onSignInClick()
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 10.dp, end = 12.dp)
                        .size(18.dp)
                ) {
                    // The image asks for 26dp, but the IconButton is 18dp, and ContentScale.Fit
                    // scales the drawable within the bounds it actually gets.
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear_white_24),
                        contentDescription = "reward_forward",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(26.dp)
                    )
                }
            }
            // This is drawn last, so it sits above the message dialog, anchored to the top centre
            // of the outer Box.
            DialogHeaderDecoration(modifier = Modifier.align(Alignment.TopCenter))
        }
    }


}
