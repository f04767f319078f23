/*
 * Builds a sign-in choice dialog on a dark rounded card. The card holds a title, a flow row and
 * two full-width buttons. Its VIP status comes from a lifecycle-aware flow, and it switches the
 * title and the ad button label between VIP and regular string resources. Each button closes the
 * dialog first and then runs the callback the caller supplied. A header decoration is drawn over
 * the top of the card. A show event is recorded once each time the content enters composition.
 */
package com.draratec.torralin.gamification.reward.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import button.AppButton
import button.ButtonType

import com.draratec.torralin.common.auth.isVipFlow
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.strings.R

import entity.DailySignInInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import com.draratec.torralin.common.kts.robotoFamily as appFontFamily

/**
 * All three constructor parameters default to an empty list or a no-op lambda, so a caller can
 * supply only the callbacks it needs.
 */
class ManualSignInDialog(val dailySignInfo: ImmutableList<DailySignInInfo> = persistentListOf(),
    val directlySignIn: () -> Unit = {},
    val watchAdToSignIn: () -> Unit = {}) : BaseComposeDialog() {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun ComposeContent() {
        // Keyed on Unit, so the event is tracked once per entry into composition and not on every
        // recomposition, such as when the VIP state changes.
        LaunchedEffect(Unit) {
            EventTracker.track("ad_earn_double_show")
        }
        // This is collected only while the lifecycle is at least started. A new emission
        // recomposes this function, which then picks the matching title and button label again.
        val isVip = isVipFlow().collectAsStateWithLifecycle()
        val title = if (isVip.value) {
            stringResource(R.string.task_sign_in_test3_title_vip)
        } else {
            stringResource(R.string.task_sign_in_test3_title)
        }
        // For example, if isVip is true, both the title and this label use the _vip variants of
        // the strings.
        val actionBtnLabel = if(isVip.value){
            stringResource(R.string.task_sign_in_test3_watch_ad_btn_vip)
        }else {
            stringResource(R.string.task_sign_in_test3_watch_ad_btn)
        }
        // The outer Box is sized to its content and layers its children. The card is drawn first,
        // then the decoration on top of it.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // The card has a fixed width of 300dp, and its padding leaves 26dp above the title and
            // 20dp below the last button.
            Column(
                modifier = Modifier
                    .width(300.dp)
                    .background(
                        color = Color(0xFF313132),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                        bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color(0xFFFAFAFA),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Arranged for at most four items per row, with 8dp between items and 12dp between
                // rows.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    maxItemsInEachRow = 4
                ) {
                }
                Spacer(modifier = Modifier.height(20.dp))

                // 底部按钮区域
                AppButton(onClick = {
                    dismiss()
                    directlySignIn()
                }, modifier = Modifier.fillMaxWidth(1f), type = ButtonType.Negative, content = {
                    androidx.compose.material.Text(
                        text = stringResource(R.string.task_sign_in_test3_many_times_btn),
                        fontSize = 14.sp
                    )
                })

                // Like the button above, this calls dismiss() before the callback, so the callback
                // runs after the dialog has been asked to close.
                AppButton(onClick = {
                    dismiss()
                    watchAdToSignIn()
                }, modifier = Modifier.fillMaxWidth(1f), content = {
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The text and the icon share a tint colour and sit centred in a Row, with
                        // 5dp padding on each side of the label.
                        androidx.compose.material.Text(
                            text = actionBtnLabel,
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFF10256E),
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_ad_theater_24),
                            contentDescription = "ad_theater",
                            tint = Color(0xFF10256E),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                })
            }
            // This is declared after the card, so it is drawn above it, and it is anchored to the
            // top centre of the outer Box.
            DialogHeaderDecoration(modifier = Modifier.align(Alignment.TopCenter))
        }
    }
}
