/*
 * Renders a dark rounded row for a mystery task: a chest image, a title, and on the right either a
 * countdown or a white unlock button. Two view model flows, eligibility and a Long timer value,
 * are collected and decide which right-hand content shows. The countdown label is local state that
 * the card only reads; it is passed with both collected states to CountdownEffectHandler inside a
 * DisposableEffect keyed on both values. The unlock button's clicks go through rewardClickable
 * with the same view model.
 */
package com.draratec.torralin.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratec.torralin.common.kts.robotoFamily as appFontFamily
import com.draratec.torralin.strings.R

@Composable
fun EarnRewardCard(
    viewModel: EarnViewModel,
    modifier: Modifier = Modifier
) {
    val cardModifier = modifier

    // Collected with 0L as the starting value, so before the flow emits, the check below fails and
    // the unlock button shows.
    val timerText = viewModel.timerText.collectAsStateWithLifecycle(0L)
    val isTaskEligible = viewModel.isTaskEligible.collectAsStateWithLifecycle(false)
    // Remembered so the text survives recomposition; this composable never writes it and only
    // displays what the effect handler puts in it.
    val cooldownText = remember { mutableStateOf("") }

    Row(
        modifier = cardModifier
            .height(62.dp)
            .background(
                color = Color(0xFF2F2F2F),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(com.draratec.torralin.common.R.drawable.ic_treasure_chest),
            contentDescription = null,
            modifier = Modifier.width(56.dp)
        )

        Text(
            text = stringResource(R.string.task_mystery_task),
            modifier = Modifier.padding(horizontal = 14.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        )

        // Takes all leftover width in the row, pushing the countdown or button to the trailing
        // edge.
        Spacer(Modifier.weight(1f))

        // Both conditions must hold for the countdown: eligible with timer 500 shows it, while
        // eligible with timer 0, or not eligible with timer 500, shows the unlock button.
        if (isTaskEligible.value && timerText.value > 0L) {
            Row(
                modifier = Modifier.padding(vertical = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(com.draratec.torralin.common.R.drawable.ic_countdown),
                    contentDescription = null,
                    modifier = Modifier.width(21.dp),
                    tint = Color.White
                )

                Text(
                    text = cooldownText.value,
                    style = TextStyle(
                        color = Color(0xCCFFFFFF),
                        fontSize = 15.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        } else {
            Text(
                text = stringResource(R.string.task_mystery_unlock),
                modifier = Modifier
                    .width(80.dp)
                    .background(
                        color = Color(0xFFFFFFFF),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .rewardClickable(ripple(), viewModel)
                    .padding(vertical = 9.dp),
                style = TextStyle(
                    color = Color(0xFF161616),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    // Keyed on both current values, so any change disposes the previous handler setup and runs a
    // new one with the same state holders.
    DisposableEffect(
        isTaskEligible.value,
        timerText.value
    ) {
        // The State objects are passed, not their values, so the handler can read later values and
        // write the label; calling invoke on this scope supplies the disposal result the effect
        // needs.
        CountdownEffectHandler(
            isTaskEligible,
            timerText,
            cooldownText,
            viewModel
        ).invoke(this)
    }
}
