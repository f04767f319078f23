/*
 * Runs the subscription purchase screen: it reads the entry source from the intent, shows the
 * product list from UpgradeViewModel and starts a purchase when the plan view reports a selection.
 * SubscribeCallback hands the chosen product to the view model's doSubscribe. A server order
 * arrives through googlePayOrderEvent, and the store's result from PayHelper goes back to
 * payComplete or becomes a failed payResultEvent. Any payResultEvent closes the screen, while
 * payFailedEvent shows a dialog whose retry calls pay. When the view model reports a lifetime
 * offer, both the back arrow and the system back press call promptLimitTimer instead of leaving.
 */
package com.draratec.torralin.home.account.subscribe

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.model.ProductItemEntity
import com.aleyn.router.LRouter
import app.subscription.SubscriptionSelectListener
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder
import com.blankj.utilcode.util.TimeUtils
import com.aleyn.router.core.NavCallback
import com.android.billingclient.api.BillingClient
import com.draratec.torralin.common.kts.StreamState
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.GoogleLoginAction
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.views.dialog.FreeTrialDialog
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderViewModel
import com.draratec.torralin.home.account.subscribe.dialog.UpgradeFailedDialog
import com.draratec.torralin.home.account.subscribe.dialog.UpgradeSuccessDialog
import com.draratec.torralin.home.databinding.ActivityUpgradeBackBinding

class UpgradeActivity : BaseViewModelActivity<ActivityUpgradeBackBinding, UpgradeViewModel>() {

    private var countDownTimer: CountDownTimer? = null
    private val subscribeCallback by lazy { SubscribeCallback() }
    private val actionRunner by lazy { ActionRunner { } }
    val failedDialog by lazy { UpgradeFailedDialog() }
    val successDialog = lazy { com.draratec.torralin.common.audio.record.ActionRunner(this, 1)() as UpgradeSuccessDialog }
    val loadingDialog by lazy { LoadingDialog(this) }
    private val subscribeHeaderViewModel by viewModels<SubscribeHeaderViewModel>()

    private val googleLoginAction = GoogleLoginAction(this)

    /**
     * Enabled from the start, so once registered it takes every back press. On a lifetime offer
     * with no promo type, promptLimitTimer returns early and the back press does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isLifetimeOffer()) {
                promptLimitTimer()
            } else {
                finish()
            }
        }
    }

    inner class SubscribeCallback : SubscriptionSelectListener {
        override fun onSelected(product: ProductItemEntity) {
            // A lifetime offer replaces the purchase with the limited-time prompt and also skips
            // the click report below.
            if (viewModel.isLifetimeOffer()) {
                promptLimitTimer()
                return
            }

            viewModel.selectedProduct = product
            with(viewModel) {
                val selected = selectedProduct
                if (selected == null) {
                    toast("Can't find product, please try again later")
                } else {
                    isFromPromptDialog = false
                    val id = selected.id
                    val productId = selected.productId ?: ""
                    // The promo offer id is used only when the product has promo enabled.
                    // Otherwise doSubscribe gets an empty string, as it also does for a missing
                    // product id.
                    val offerId = if (selected.promoEnable) selected.promo?.offerId else null
                    // loadingState drives the loading dialog through its observer in
                    // initViewObserver, and any thrown error is handed to onPayFailed.
                    launchOnLifecycleScope(loadingState, error = { onPayFailed(it) }) {
                        doSubscribe(id, offerId.orEmpty(), productId)
                    }
                }
            }
            // 订阅页按钮点击统计
            val source = viewModel.pendingOrderId
            val productId = product.productId
            // The source here is the intent's "source" extra, saved in pendingOrderId. A missing
            // product id is reported as "0", and the same map goes to both reporters.
            val params = mapOf("source" to source, "product_id" to (productId ?: "0"), "class" to "2")
            AnalyticsReporter.logEvent("subscribe_page_click", params)
            AnalyticsReporter.reportAdjustEvent("subscribe_page_click", params, "ADJUST_EVENT_TOKEN_PAGE_CLICK")
        }
    }

    private fun promptLimitTimer() {
        // Cancels any timer held in countDownTimer before a new prompt starts.
        countDownTimer?.cancel()
        with(viewModel) {
            val promoType = subscriptionListLiveData.value?.promoType
            // Without a promo type in the loaded list there is nothing to prompt, so the call ends
            // with no visible effect.
            if (promoType.isNullOrEmpty()) {
                return
            }
            // promptLoadingState shows and hides the same loading dialog that purchases use.
            launchOnLifecycleScope(promptLoadingState, true) {
                PromptLimitTimerSuspend(this@with).invokeSuspend()
            }
        }
    }

    override fun initData() {
        binding.subPlanView.source = viewModel.pendingOrderId
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isRecreated: Boolean) {
        // The source extra defaults to an empty string, and the boolean reads false when the
        // bundle lacks the key.
        viewModel.pendingOrderId = intent.getStringExtra("source") ?: ""
        viewModel.isPaying = bundle.getBoolean("from_free_introduce")
        // 订阅页显示统计
        val source = viewModel.pendingOrderId
        // The show event is sent only when a source was passed.
        if (!source.isNullOrEmpty()) {
            AnalyticsReporter.reportAdjustEvent("subscribe_page_show", mutableMapOf("source" to source), "ADJUST_EVENT_TOKEN_PAGE_SHOW")
        }
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(object :DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (viewModel.isLifetimeOffer()) {
                    promptLimitTimer()
                } else {
                    finish()
                }
            }

        })
        binding.subPlanView.onSubscriptListener = subscribeCallback
        binding.tvPrivacyTerms.setOnClickListener(object :DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // With a free-trial plan selected, the link opens a dialog with two computed dates
                // instead of the terms page.
                if (binding.subPlanView.currentSelectHasFreeTrial) {
                    val freeTrialDay = viewModel.subscriptionListLiveData.value?.trialDays?.toLong() ?: 0L
                    // Both dates count from now in whole days of 86,400,000 ms. With 7 trial days,
                    // startTime is 7 days ahead and endTime is 5 days ahead. With no trial days
                    // known, startTime is now and endTime is two days back.
                    val startTime = System.currentTimeMillis() + (freeTrialDay * 86400000)
                    val endTime = startTime - (86400000 * 2)
                    val startTimeStr = TimeUtils.millis2String(startTime, "yyyy/MM/dd")
                    val endTimeStr = TimeUtils.millis2String(endTime, "yyyy/MM/dd")
                    // Trials other than 3 days follow the SHOW_UPGRADE_MANAGE config option
                    val cancelFlag = if (freeTrialDay == 3L) {
                        true
                    } else {
                        val config = ConfigManager.getCachedConfig()
                        val configItems = ConfigManager.getConfigItems(config)

                        val item = configItems.firstOrNull { it.name == PromoPluginType.SHOW_UPGRADE_MANAGE.value }
                        // A missing config item, or option 1 or 2, sets the flag. Option 3, for
                        // example, clears it, while a 3-day trial always sets it.
                        item == null || item.optionId == 1L || item.optionId == 2L
                    }
                    FreeTrialDialog(this@UpgradeActivity, endTimeStr, startTimeStr,
                        cancelFlag
                    ).show()
                } else {
                    AppActions.openUrl(this@UpgradeActivity, "https://legal.example/terms-of-service.html")
                }
            }
        })
        // The failed dialog's retry runs the view model's pay again.
        failedDialog.onRetry = { viewModel.pay() }
    }

    override fun initView() {
        // Logged-out users are sent to login and the screen closes at once, so the back callback
        // is never registered.
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login")
                .withString("source", "")
                .navigation(AppContextHolder.currentActivity, object : NavCallback {
                    override fun onArrival(navigator: Navigator) {
                    }
                })
            finish()
            return
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    @SuppressLint("RestrictedApi")
    override fun LifecycleOwner.initViewObserver() {
        viewModel.promptLoadingState.observe(this) {
            if (it == StreamState.Starting) loadingDialog.show() else loadingDialog.dismiss()
        }

        viewModel.subscriptionListLiveData.observe(this) {
            it?.let {
                binding.apply {
                    tvCancelAnytime.isVisible = true
                    tvPrivacyTerms.isVisible = true
                    // The header is attached to the plan view before it is filled, and a null
                    // product list is shown as an empty one.
                    subPlanView.header = subHeader
                    subHeader.setData(it, viewModel.defaultPrice)
                    subPlanView.setPromoProductEntity(it)
                    subPlanView.initSubscriptionList(it.list ?: emptyList())
                }
            }
        }

        viewModel.promoSubscriptionList.observe(this) {
            it?.let {
                // 更新本地商品列表数据
                binding.apply {
                    // Passes onlyList, unlike the full update above, which also fills the header
                    // with the entity.
                    subPlanView.setPromoProductEntity(it, onlyList = true)
                }
            }
        }

        viewModel.loadingState.observe(this) {
            if (it == StreamState.Starting) loadingDialog.show() else loadingDialog.dismiss()
        }

        // A pay result closes the screen.
        viewModel.payResultEvent.observe(this) {
            finish()
        }

        viewModel.payFailedEvent.observe(this) {
            // A DialogFragment that is already added cannot be shown again, so repeated failures
            // while it is open are ignored.
            if (!failedDialog.isAdded) {
                failedDialog.show(supportFragmentManager, "error")
            }
        }

        subscribeHeaderViewModel.eventFlag.observe(this) {
            actionRunner.run(it)
        }

        // An order made by the server opens the store's purchase sheet for its offer.
        viewModel.googlePayOrderEvent.observe(this) { app.callbacks.ActionHandler(this@UpgradeActivity, 6)(it) }

        // The store's purchase result: a purchase (or one already owned) is verified with the
        // server, anything else ends as a failed payment.
        PayHelper.orderPurchaseEvents.observe(this) {
            val code = it.billingResult?.responseCode
            val purchases = it.purchaseList.orEmpty()
            when {
                // An OK code with an empty purchase list falls through to the failure branch. An
                // already-owned code sends whatever list came back to payComplete, flagged true.
                code == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty() -> viewModel.payComplete(purchases, false)
                code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> viewModel.payComplete(purchases, true)
                else -> {
                    // Ending the loading state hides the dialog, and setting payResultEvent makes
                    // its observer finish the screen even though the payment failed.
                    viewModel.loadingState.value = StreamState.Ending
                    viewModel.payResultEvent.value = Pair(false, IllegalStateException("code: $code, msg: ${it.billingResult?.debugMessage}"))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending countdown so it cannot tick after the activity is gone, and drops the
        // reference.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
