/*
 * Runs a subscription upgrade screen that needs a logged-in user, shows the products the view
 * model publishes with the monthly plan preselected, and starts a purchase when the continue
 * button is tapped. Tapping continue runs a refresh action and a pay action through the view
 * model. Its order result then launches the billing flow, and the outcome arrives through
 * PayManager.orderPurchaseResult and goes back to the view model. The view model's payResult opens
 * a success or failure dialog, uiState drives a progress dialog, refreshState drives a loading
 * dialog, and analytics events are logged at each step.
 */
package com.draratec.torralin.subscribe

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.LoadingAction
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.runWithLoading
import com.draratec.torralin.common.stat.Analytics
import com.draratec.torralin.common.utils.onClick
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ActivityUpgradeBackBinding
import com.draratec.torralin.subscribe.dialog.ProcessDialog
import com.draratec.torralin.subscribe.dialog.SubscribeFailedDialog
import com.draratec.torralin.subscribe.dialog.SubscribeSuccessDialog
import com.draratec.torralin.common.auth.UserSession
import com.draratec.torralin.common.pay.PayManager
import com.draratec.torralin.common.utils.adapter.ProductListAdapter
import com.draratec.torralin.subscribe.adapter.ProductItemBinder
import com.draratec.torralin.subscribe.adapter.ProductSelectBinder
import com.draratec.torralin.common.auth.ErrorReasonHelper
import com.draratec.torralin.strings.R as StringsR
import loading.LoadingDialog
import product.Product
import router.Router

@Route(path = "/quavaro/Upgrade")
class UpgradeActivity : BaseViewModelActivity<ActivityUpgradeBackBinding, UpgradeViewModel>() {

    /**
     * Stores the chosen product on the view model and relabels the continue button for the weekly
     * or monthly id; any other id leaves the label unchanged. The click event is logged only when
     * the selection changes to a non-null product, so re-selecting the same item or clearing it
     * logs nothing.
     */
    private fun onProductSelected(product: Product?) {
        val switch = viewModel.selectedProduct != product
        if (switch && product != null) {
            Analytics.logEvent(
                "subscribe_page_click",
                linkedMapOf(
                    "source" to source,
                    "product_id" to (product.productId ?: "0"),
                    "class" to "1",
                )
            )
        }
        viewModel.selectedProduct = product
        if (product?.productId == "vip-weekly") {
            binding.upgradeTv.text =
                getString(
                    StringsR.string.upgrade_continue,
                    getString(StringsR.string.upgrade_weekly)
                )
        } else if (product?.productId == "vip-monthly") {
            binding.upgradeTv.text =
                getString(
                    StringsR.string.upgrade_continue,
                    getString(StringsR.string.upgrade_monthly)
                )
        }
    }

    /**
     * Starts with two default Product rows from initData, which the list from viewModel.products
     * replaces.
     */
    private val productAdapter = ProductListAdapter<Product>(ProductItemBinder())

    private val processDialog by lazy {
        ProcessDialog()
    }


    private val successDialog by lazy {
        // closeAction is set when the activity is constructed, so it already holds a value when
        // this lazy block first runs; closing the success dialog finishes the activity.
        SubscribeSuccessDialog().apply { onClose = closeAction}
    }
    private val failedDialog by lazy {
        SubscribeFailedDialog()
    }

    val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Stays empty unless initView finds a "source" extra; it is sent with the analytics events
     * from this screen.
     */
    private var source: String = ""

    private val closeAction: () -> Unit = { finish() }
    /**
     * Its callback sends user selections through onProductSelected; the products observer sets its
     * selectedIndex to highlight the monthly plan.
     */
    private val productItemBinder = ProductSelectBinder { onProductSelected(it) }



    override fun initListener() {
        binding.backIv.onClick { finish() }
        binding.upgradeTv.onClick {
            val product = viewModel.selectedProduct
            if (product == null) {
                ToastUtils.show("Can't find product, please try again later")
            } else {
                // Cleared before a payment started by the user; the failure dialog copies it to
                // decide whether to offer retry.
                viewModel.retryable = false
                // The refresh and pay actions run under uiState's loading state; a null product id
                // is passed as an empty string.
                viewModel.runWithLoading(viewModel.uiState, RefreshAction(viewModel), PayAction(viewModel, product.price, product.productId ?: ""))
            }
            // Logged after the pay attempt starts, with class "2" here against class "1" for a
            // selection in onProductSelected.
            viewModel.selectedProduct?.let {
                Analytics.logEvent(
                    "subscribe_page_click",
                    linkedMapOf(
                        "source" to source,
                        "product_id" to (viewModel.selectedProduct?.productId ?: "0"),
                        "class" to "2",
                    )
                )
            }
        }

        binding.tvPrivacyTerms.onClick {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms-of-service.html"))
            try {
                // The new-task flag lets the viewer start outside this activity's task; if no app
                // handles the URI, the exception is swallowed and the tap does nothing.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                // no app can open the link
            }
        }
        binding.tvCancelAnytime.onClick {

        }
        // Retry asks the view model to pay again, with a PayRetryCallback bound to this activity.
        failedDialog.onRetry = {
            viewModel.rePay(PayRetryCallback(this), true)
        }

    }

    override fun initData() {
        // Binds Product rows to productItemBinder, so row taps reach onProductSelected.
        productAdapter.register(Product::class.java, productItemBinder)
        productAdapter.submit(listOf(Product(), Product()))
    }


    override fun initView() {
        // A session that is not logged in is cleared, the login screen opens with an empty source,
        // and this activity closes; the early return skips the rest of setup.
        if (!UserSession.isLoggedIn()) {
            UserSession.logout()
            Router.get().build("/quavaro/Login").withString("source", "").navigation()
            finish()
            return
        }
        // A missing extra leaves source empty and logs no page-show event.
        intent.getStringExtra("source")?.let {
            source = it
            Analytics.logEvent("subscribe_page_show", linkedMapOf("source" to it))
        }
        // Defaults the label to the weekly plan until a product is selected.
        binding.upgradeTv.text = getString(StringsR.string.upgrade_continue, getString(StringsR.string.upgrade_weekly))
        binding.layoutTipUnlimited.tvSubscriptionTitle.text = getString(StringsR.string.upgrade_rights_one)
        binding.layoutTipUnlimited.tvSubscriptionSubtitle.text = getString(StringsR.string.upgrade_rights_two)
        binding.layoutTipUnlimited.tvSubscription.setImageResource(R.drawable.ic_subscribe_unlimt)
        binding.layoutTipFaster.tvSubscriptionTitle.text = getString(StringsR.string.upgrade_rights_three)
        binding.layoutTipFaster.tvSubscriptionSubtitle.text = getString(StringsR.string.upgrade_rights_four)
        binding.layoutTipFaster.tvSubscription.setImageResource(R.drawable.ic_subscribe_faster)
        binding.layoutTipEarlyAccess.tvSubscriptionTitle.text = getString(StringsR.string.upgrade_rights_five)
        binding.layoutTipEarlyAccess.tvSubscriptionSubtitle.text = getString(StringsR.string.upgrade_rights_six)
        binding.layoutTipEarlyAccess.tvSubscription.setImageResource(R.drawable.ic_subscribe_early)

        binding.productRv.apply {
            // With no item animator, resubmitting the list to move the highlight does not animate;
            // nested scrolling is off, so the list does not take part in nested scrolling with its
            // parent.
            itemAnimator = null
            isNestedScrollingEnabled = false
            adapter = productAdapter
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        // Only Loading shows the dialog; every other state dismisses it.
        viewModel.refreshState.observe(this) { if (it is LoadingAction.Loading) loadingDialog.show() else loadingDialog.dismiss() }

        viewModel.products.observe(this) { products ->
            val product = products.firstOrNull {  it.productId == "vip-monthly" }
            productItemBinder.selectedIndex = products.indexOf(product)
            // The selection is applied in the submit callback, after the new list is in place.
            productAdapter.submit(products, true) {
                onProductSelected(product)
            }
        }

        viewModel.uiState.observe(this) {
            if (it is LoadingAction.Loading) {
                // Each Loading emission shows the dialog and logs a wait event for the selected
                // product, if there is one.
                processDialog.show(supportFragmentManager, "SubscriptionProcessDialog")

                viewModel.selectedProduct?.let { product ->
                    Analytics.logEvent(
                        "subscribe_wait_toast_show",
                        linkedMapOf(
                            "source" to source,
                            "product_id" to (product.productId ?: "0"),
                        )
                    )
                }
            } else {
                // Dismissing with state loss allowed keeps a dismissal that comes after the
                // activity has saved its state from throwing.
                processDialog.dismissAllowingStateLoss()
            }
        }

        // Keeps the progress dialog up while billing runs. It builds the flow from the order's
        // product details and offer token and attaches the order's account and profile ids to the
        // purchase.
        viewModel.orderResult.observe(this) { data ->
            viewModel.uiState.setValue(LoadingAction.Loading)
            // Launch the Google Play purchase for the created order
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(data.productDetails)
                .setOfferToken(data.offerDetails.offerToken)
                .build()
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .setObfuscatedAccountId(data.orderInfo.accountId.toString())
                .setObfuscatedProfileId(data.orderInfo.profileId.toString())
                .build()
            PayManager.billingClient.launchBillingFlow(this@UpgradeActivity, billingFlowParams)
        }

        // payResult pairs a success flag with an optional error; the result event gets a reason
        // only when ErrorReasonHelper returns a non-empty string.
        viewModel.payResult.observe(this) { result ->
            val success = result.first
            val error = result.second
            if (success) {
                successDialog.show(supportFragmentManager, null)
            } else {
                // Retry availability is copied from the view model at the moment the dialog is
                // shown.
                failedDialog.retryable = viewModel.retryable
                failedDialog.show(supportFragmentManager, "UpgradeFailedDialog")
            }
            viewModel.selectedProduct?.let { product ->
                val reason = error?.let { exception -> ErrorReasonHelper.reasonOf(exception) } ?: ""
                val params = linkedMapOf(
                    "source" to source,
                    "product_id" to (product.productId ?: ""),
                    "state" to if (success) "success" else "fail",
                )
                if (reason.isNotEmpty()) {
                    params["reason"] = reason
                }
                Analytics.logEvent("subscribe_result", params)
            }
        }

        // OK with purchases completes normally. ITEM_ALREADY_OWNED completes with the flag true
        // and whatever purchases arrived, possibly none. Any other code, a null billingResult, or
        // OK with an empty list ends loading and posts a failure that carries the code and debug
        // message.
        PayManager.orderPurchaseResult.observe(this) {  it ->
            val code = it.billingResult?.responseCode
            val msg = it.billingResult?.debugMessage
            val purchases = it.purchaseList ?: emptyList()
            if (code != BillingClient.BillingResponseCode.OK || purchases.isEmpty()) {
                if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    viewModel.payComplete(purchases, true)
                } else {
                    viewModel.uiState.setValue(LoadingAction.Failed)
                    viewModel.payResult.setValue(false to IllegalStateException("code: $code, msg: $msg"))
                }
            } else {
                viewModel.payComplete(purchases, false)
            }
        }
    }

}
