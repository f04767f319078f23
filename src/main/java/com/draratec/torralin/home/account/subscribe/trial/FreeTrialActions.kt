package com.draratec.torralin.home.account.subscribe.trial

import android.app.Activity
import app.model.ProductItemEntity
import com.android.billingclient.api.BillingFlowParams
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.network.model.GooglePayOrderEntity
import com.draratec.torralin.common.network.response.SubscriptionListResponse.SubscriptionListData
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.strings.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Orders [plan] as the subscription page does: the server makes the order, the store's purchase sheet takes it from there. */
fun startFreeTrial(viewModel: UpgradeViewModel, plan: ProductItemEntity) {
    viewModel.selectedProduct = plan
    viewModel.pay()
}

/** What the page does with a failed order: it tells it. */
fun FreeTrialActivity.createResultAdapter(): (Throwable) -> Unit = { showToast(getString(R.string.pay_error), 0) }

/** The page's start: it orders the plan; a failed order goes to [resultAdapter]. */
fun handleClick(activity: FreeTrialActivity, viewModel: UpgradeViewModel, resultAdapter: (Throwable) -> Unit): (ProductItemEntity) -> Unit {
    viewModel.payFailedEvent.observe(activity) { resultAdapter(it) }
    return { startFreeTrial(viewModel, it) }
}

/** The page's close: the screen ends. */
fun FreeTrialActivity.handleDefaultCallback(): () -> Unit = { finish() }

/** The plans' loading: the loading dialog while it runs, then the page gets the screen's start and close. */
fun FreeTrialActivity.handleHubState(state: StreamState, viewModel: UpgradeViewModel, onStart: (ProductItemEntity) -> Unit, onClose: () -> Unit) {
    if (state == StreamState.Starting) showLoading(null, true) else hideLoading()
    getViewModel<FreeTrialViewModel>().dispatch { it.copy(onStart = onStart, onClose = onClose) }
}

/** The server's plans: the page's trial days. */
fun FreeTrialActivity.handlePlanData(data: SubscriptionListData<ProductItemEntity>?) {
    getViewModel<FreeTrialViewModel>().dispatch { it.copy(trialDays = data?.trialDays ?: 0) }
}

/** Opens the store's purchase sheet for the order the server made, as the subscription page does. */
fun UpgradeViewModel.launchBillingFlow(activity: Activity, order: GooglePayOrderEntity) {
    loadingState.value = StreamState.Starting
    val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(order.productDetails)
        .setOfferToken(order.offerDetails.offerToken)
        .build()
    val flowParams = BillingFlowParams.newBuilder()
        .setObfuscatedAccountId(order.orderInfo.accountId.toString())
        .setObfuscatedProfileId(order.orderInfo.profileId.toString())
        .setProductDetailsParamsList(listOf(productParams))
        .build()
    PayHelper.getBillingClient().launchBillingFlow(activity, flowParams)
}

/** After a purchase result: a user who is now paid leaves the trial for home. */
class FreeTrialNavigationHelper(private val activity: Activity) {
    fun checkNavigationAfterAuthentication() {
        if (UserInfoUtils.isCurrentUserVip()) {
            activity.finish()
            NavigatorUtils.goHomeByPlan(true)
        }
    }
}

object NavigatorUtils {
    /** Home after the offer: a user who has not [paid] is shown the plans again at once. */
    fun goHomeByPlan(paid: Boolean) {
        AppNavigator.navigateToHome(StatSource.SETTING.value, DialogType.BOTTOM_TAB, !paid)
    }
}
