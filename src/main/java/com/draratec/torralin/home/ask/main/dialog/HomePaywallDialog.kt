package com.draratec.torralin.home.ask.main.dialog

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.strings.R
import popup.PopupCard

/**
 * The paywall shown when the free uses are gone: the limit, and the upgrade, which opens the subscription page (through
 * [intentLauncher] when the caller waits for its result) as [source], and closes the paywall with [onClose].
 */
@Composable
fun HomePaywallDialog(source: String?, onClose: () -> Unit, intentLauncher: ActivityResultLauncher<Intent>?) {
    val context = LocalContext.current
    PopupCard(stringResource(R.string.usage_limit_reached), stringResource(R.string.paywall_ad_alert_desc)) {
        BasicText(stringResource(R.string.start_now), style = TextStyle(color = Color.White), modifier = Modifier.clickable {
            val upgrade = Intent(context, UpgradeActivity::class.java).putExtra("source", source ?: StatSource.USAGE_LIMIT.value)
            if (intentLauncher != null) intentLauncher.launch(upgrade) else context.startActivity(upgrade)
            onClose()
        })
    }
}
