package com.draratec.torralin.gamification.reward.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.draratec.torralin.strings.R
import kotlinx.coroutines.delay

/** The decoration over a reward card's top edge: a plain gold medal. */
@Composable
fun DialogHeaderDecoration(modifier: Modifier = Modifier) {
    Box(modifier.offset(y = (-28).dp).size(56.dp).background(Color(0xFFF5C242), CircleShape))
}

/** Points won: the amount counts up to [rewardAmount] over a gold medal, then [onFinished] runs. */
@Composable
fun AnimatedRewardContent(onFinished: () -> Unit, rewardAmount: Int) {
    val shown = remember(rewardAmount) { Animatable(0f) }
    LaunchedEffect(rewardAmount) {
        shown.animateTo(rewardAmount.toFloat(), tween(1000))
        delay(1000)
        onFinished()
    }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(120.dp).background(Color(0xFFF5C242), CircleShape))
        Text("+${shown.value.toInt()}", color = Color.White, fontSize = 40.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
    }
}

/** An opened gift: a box in the colour of its type (0 points, 1 Super AI uses, others a surprise) and what it holds. */
@Composable
fun GiftOpenContent(giftType: Int) {
    val (color, text) = when (giftType) {
        0 -> Color(0xFFF5C242) to R.string.reward_gift_open_points
        1 -> Color(0xFF8A6BFF) to R.string.reward_gift_open_super_ai
        else -> Color(0xFF2ECC71) to R.string.reward_gift_open_surprise
    }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(120.dp).background(color, RoundedCornerShape(16.dp)))
        Text(stringResource(text), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
    }
}

/** Asks why notifications stay off; a chosen answer (its index) goes to [onAnswerSelected], then the dialog closes. */
@Composable
fun NotificationQuestionContent(onDismiss: () -> Unit, onAnswerSelected: (Int) -> Unit) {
    val answers = listOf(R.string.notification_question_answer_0, R.string.notification_question_answer_1, R.string.notification_question_answer_2)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(300.dp).background(Color(0xFF313132), RoundedCornerShape(16.dp)).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.notification_question_title), color = Color(0xFFFAFAFA), fontSize = 18.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            answers.forEachIndexed { index, answer ->
                Text(
                    stringResource(answer), color = Color(0xFFFAFAFA), fontSize = 14.sp, textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 12.dp).fillMaxWidth().background(Color(0xFF4A4A4C), RoundedCornerShape(12.dp))
                        .clickable { onAnswerSelected(index); onDismiss() }.padding(12.dp),
                )
            }
        }
    }
}
