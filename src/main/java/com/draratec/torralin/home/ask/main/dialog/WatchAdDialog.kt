/*
 * Shows a popup card that offers to watch an ad, with an illustration overlapping the card's top
 * edge. Tapping the start text runs the onWatchAd callback and then dismisses the dialog. Each
 * call to show(manager, tag) adds one to AskUsageManager.watchAdDialogShowCount, which lives
 * outside this dialog.
 */
package com.draratec.torralin.home.ask.main.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager

import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask.main.AskUsageManager
import com.draratec.torralin.strings.R as StringR

import image.ResImage
import popup.PopupCard

/**
 * Set onWatchAd before the user can tap; otherwise the default empty lambda runs and the dialog
 * just closes.
 */
class WatchAdDialog : BaseComposeDialog() {
    // lambda 用于在用户点击按钮后执行“看广告”的逻辑
    var onWatchAd: () -> Unit = {}

    @Composable
    override fun ComposeContent() {
        // The image is 106dp tall and shifted up by 97dp, so only its bottom 9dp sits inside the
        // box and the rest rises above the card.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            PopupCard(
                title = stringResource(id = StringR.string.paywall_ad_alert_title),
                message = stringResource(id = StringR.string.paywall_ad_alert_desc)
            ) {
                BasicText(
                    text = stringResource(id = StringR.string.start_now),
                    modifier = Modifier.clickable {
                        // The callback runs first, so it executes while the dialog is still
                        // showing, and dismissal follows even if the callback does nothing.
                        onWatchAd()
                        dismissAllowingStateLoss()
                    }
                )
            }
            // Illustration sitting above the top edge of the card
            ResImage(
                R.drawable.ic_popup_share_getusage,
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-97).dp)
                    .size(94.dp, 106.dp)
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Only this show overload updates the counter, and it does so after super.show. Calling
        // showNow or the FragmentTransaction-based show does not count.
        super.show(manager, tag)

        // Count how often this dialog has been shown
        AskUsageManager.watchAdDialogShowCount += 1
    }
}
