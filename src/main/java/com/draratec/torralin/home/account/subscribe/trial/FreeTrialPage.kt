package com.draratec.torralin.home.account.subscribe.trial

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ProductItemEntity
import com.draratec.torralin.common.network.response.SubscriptionListResponse.SubscriptionListData
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.strings.R
import org.koin.androidx.compose.koinViewModel

/** The free-trial page's state: the trial's days (the server's plans say them) and the page's actions, once the screen has them. */
data class FreeTrialUiState(
    val trialDays: Int,
    val onStart: ((ProductItemEntity) -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
)

/**
 * The free trial: the plan it starts (the first of [plans], the server's plans unless given), its price, and the start, which
 * orders it through the store as the subscription page does ([onStart], else the screen's, else the order itself); [onClose]
 * (else the screen's, else the page closes) leaves.
 */
@Composable
fun FreeTrialPage(
    plans: SubscriptionListData<ProductItemEntity>?,
    onStart: ((ProductItemEntity) -> Unit)?,
    onClose: (() -> Unit)?,
    source: String,
) {
    val activity = LocalContext.current as Activity
    val upgradeViewModel = koinViewModel<UpgradeViewModel>()
    val ui = koinViewModel<FreeTrialViewModel>().state.collectAsState().value
    var loaded by remember { mutableStateOf<SubscriptionListData<ProductItemEntity>?>(null) }
    DisposableEffect(upgradeViewModel) {
        val observer = Observer<SubscriptionListData<ProductItemEntity>> { loaded = it }
        upgradeViewModel.subscriptionListLiveData.observeForever(observer)
        onDispose { upgradeViewModel.subscriptionListLiveData.removeObserver(observer) }
    }
    val data = plans ?: loaded
    val plan = data?.list?.firstOrNull()
    Column(
        Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        IconButton(onClick = onClose ?: ui.onClose ?: { activity.finish() }) {
            Icon(painterResource(com.draratec.torralin.common.R.drawable.ic_icon_back), contentDescription = "Back", tint = Color.White)
        }
        Text(stringResource(R.string.upgrade_free_trial_work), color = Color.White, fontSize = 22.sp)
        if (plan != null) {
            Text(ProductItemEntity.ProductItemPrices.formatPayPrice(plan), color = Color.White, fontSize = 18.sp)
            Button(onClick = { (onStart ?: ui.onStart ?: { startFreeTrial(upgradeViewModel, it) }).invoke(plan) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.super_ai_start_free_trial))
            }
        }
    }
}
