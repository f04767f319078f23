/*
 * Shows a modal card prompting the user to unlock GPT-5, with a title, an explanation, an action
 * button and a badge image overlapping the card's top edge. ComposeContent builds the whole
 * layout. Tapping the full-screen backdrop dismisses the dialog at most once. The button only
 * hands control to the onUpgrade callback given at construction. Its label follows the isVip flag
 * of the user state collected from AuthManager, so it changes whenever that flow emits a different
 * user.
 */
package com.draratec.torralin.home.ask2.components

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.strings.R

import com.draratec.torralin.common.kts.robotoFamily as app_font_family
import palette.AccentColor

class UnlockGpt5Dialog(
    val onUpgrade: () -> Unit = {}
) : BaseComposeDialog() {

    @Composable
    override fun ComposeContent() {
        // Any result returned to this launcher, whatever its result code, dismisses the dialog.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            dismiss()
        }
        // Collection pauses while the host lifecycle is below STARTED, and a new emission
        // recomposes the button label.
        val userState by AuthManager.userFlow().collectAsStateWithLifecycle()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .composed {
                    // Remembered inside composed, so the value survives recomposition; zero means
                    // no backdrop tap has been handled yet.
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    // Outside click closes the dialog once, without ripple
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Only the first tap passes, because storing the current time makes the
                        // value nonzero and later taps skip dismiss; only whether it is nonzero
                        // matters here.
                        if (lastClickTime == 0L) {
                            lastClickTime = System.currentTimeMillis()
                            dismiss()
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.wrapContentSize()
            ) {
                // Modifier order sets the spacing: the 58dp padding insets the card from the
                // screen sides before the background is drawn, then 16dp of inner padding plus
                // another 16dp on top gives 32dp above the title, leaving room under the
                // overlapping badge.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 58.dp)
                        .background(Color(0xFF313132), RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.switch_models_unlock_gpt5),
                        style = TextStyle(
                            color = Color(0xFFFAFAFA),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Companion.Bold,
                            fontFamily = app_font_family,
                            textAlign = TextAlign.Center,
                        )
                    )
                    Text(
                        stringResource(R.string.to_access_gpt5),
                        modifier = Modifier.Companion.fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = app_font_family,
                            textAlign = TextAlign.Center,
                        )
                    )

                    // The dialog stays open after this click unless onUpgrade closes it; the label
                    // reads Unlock All Features for non-VIP users and Upgrade Plan for VIP users.
                    Button(
                        onClick = {
                            onUpgrade()
                        },
                        modifier = Modifier.Companion
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AccentColor
                        ),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        content = {
                            Text(
                                if (!userState.isVip) "Unlock All Features" else "Upgrade Plan",
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = Color.White
                                )
                            )
                        }
                    )
                }

                // Aligned to the top of the wrapping box and shifted up by 79dp, so 15dp of its
                // 94dp height overlaps the card and the rest sits above it; offset moves only the
                // drawing, so the box does not grow to include the part that sticks out.
                Image(
                    painter = painterResource(com.draratec.torralin.common.R.drawable.ic_popup_gpt4_ready),
                    contentDescription = null,
                    modifier = Modifier.Companion
                        .align(Alignment.Companion.TopCenter)
                        .size(width = 120.dp, height = 94.dp)
                        .offset(y = (-79).dp)
                )
            }
        }
    }
}
