/*
 * Draws the account page as Compose UI: the signed-in user's nickname and plan from UserManager's
 * flow, then one row per pack with its name and formatted price. The packs come from
 * PurchaseViewModel's productListData LiveData. They are copied into local Compose state, which an
 * observer tied to the composition's lifecycle owner keeps in step. Nothing here asks for the list
 * to be loaded; the rows show whatever the view model has published.
 */
package com.draratec.torralin.gamification.account

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.PackItemEntity
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.home.account.pack.PurchaseViewModel
import com.draratec.torralin.strings.R

/** The account page's state (it holds nothing of its own yet). */
class GameAccountUiState

/**
 * The account page: the signed-in user's nickname and plan, then the packs for sale with their prices (the list the
 * activity's [PurchaseViewModel] loads; null takes the activity's).
 */
@Composable
fun AccountPackContent(modifier: Modifier, purchaseViewModel: PurchaseViewModel?) {
    // With no view model passed in, the host context must be a ComponentActivity so the
    // activity-scoped PurchaseViewModel is shared with the rest of the screen; any other context
    // makes this cast throw.
    val purchases = purchaseViewModel ?: viewModel<PurchaseViewModel>(LocalContext.current as ComponentActivity)
    val user = UserManager.userFlow.collectAsStateWithLifecycle().value
    // Seeded once with the LiveData's current value so packs already loaded show on the first
    // frame; a null value or null list gives an empty list.
    val packs = remember { mutableStateOf(purchases.productListData.value?.list.orEmpty()) }
    val owner = LocalLifecycleOwner.current
    // Keyed on the view model and the owner: if either changes, the old observer is removed before
    // a new one is registered, so two observers never write the same state.
    DisposableEffect(purchases, owner) {
        val observer = androidx.lifecycle.Observer<com.draratec.torralin.common.network.response.SubscriptionListResponse.SubscriptionListData<PackItemEntity>> {
            packs.value = it.list.orEmpty()
        }
        purchases.productListData.observe(owner, observer)
        // The owner can outlive this composition, so without this removal the observer would keep
        // writing into state no longer on screen.
        onDispose { purchases.productListData.removeObserver(observer) }
    }
    Column(modifier.fillMaxSize().background(Color(0xFF0B0B0B)).padding(16.dp)) {
        Text(user.user?.nickname.orEmpty(), color = Color.White, fontSize = 22.sp)
        Text(stringResource(if (user.isVip) R.string.game_account_plan_vip else R.string.game_account_plan_free), color = Color(0xFFF5C242), fontSize = 14.sp)
        Text(stringResource(R.string.game_account_packs), color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(top = 20.dp, bottom = 8.dp))
        // Each emission replaces the whole list, and the rows are redrawn from it in the order the
        // server sent.
        packs.value.forEach { pack ->
            Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp).background(Color(0xFF212121), RoundedCornerShape(12.dp)).padding(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(pack.name.orEmpty(), color = Color.White, fontSize = 16.sp)
                Text(pack.formatPrice(), color = Color(0xFFC5D3FF), fontSize = 16.sp)
            }
        }
    }
}
