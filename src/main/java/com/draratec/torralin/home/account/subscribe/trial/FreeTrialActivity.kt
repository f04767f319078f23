/*
 * Hosts the free-trial page, rendering FreeTrialPage with the routed source and connecting the
 * upgrade view model's LiveData streams to handlers. Hub states go to handleHubState and plan
 * lists go to handlePlanData. Order events launch billing, and a pay result closes the page. The
 * result adapter, click handler and default callback sit behind lazy delegates, so each is built
 * once, the first time a hub state reaches the observer, and then reused. onCreate notifies the
 * upgrade view model through onViewCreated and logs the trial-guide view event.
 */
package com.draratec.torralin.home.account.subscribe.trial

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner

import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.utils.pay.PayEvents
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 免费试用页
 */
class FreeTrialActivity : BaseComposeActivity<Any>() {

    /**
     * Stays at its initial value unless the route injector sets it from the "source" parameter,
     * and it is passed on to FreeTrialPage.
     */
    var source = ""

    @Composable
    override fun renderContent() {
        FreeTrialPage(null, null, null, source)
    }

    private val freeTrialViewModel: FreeTrialViewModel by viewModel()

    private val upgradeViewModel: UpgradeViewModel by viewModel()



    private val lazyResultAdapter = lazy { createResultAdapter() }
    /**
     * Reads lazyResultAdapter, so the adapter is first built when the click handler is.
     */
    private val lazyClickHandler = lazy { handleClick(this, upgradeViewModel, lazyResultAdapter.value) }
    private val lazyDefaultCallback = lazy { handleDefaultCallback() }

    private val navigationHelper = FreeTrialNavigationHelper(this)

    override fun LifecycleOwner.initViewObserver() {
        upgradeViewModel.uiState.observe(this, {
            handleHubState(it, upgradeViewModel, lazyClickHandler.value, lazyDefaultCallback.value)
        })

        upgradeViewModel.subscriptionListLiveData.observe(this, {
            handlePlanData(it)
        })

        upgradeViewModel.googlePayOrderEvent.observe(this, {
            upgradeViewModel.launchBillingFlow(this@FreeTrialActivity, it)
        })

        upgradeViewModel.payResultEvent.observe(this, {
            // The page always closes on a pay result. It goes home by plan only when the payment
            // succeeded.
            finish()
            if(it.first){
                NavigatorUtils.goHomeByPlan(true)
            }
        })

        PayEvents.payResult.observe(this) {
            // This fires on any global pay result, not only this page's payResultEvent, and
            // triggers the post-authentication navigation check.
            navigationHelper.checkNavigationAfterAuthentication()
        }
    }

    /**
     * 初始化View
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        upgradeViewModel.onViewCreated()
        EventTracker.trackEvent("android_trial_guide_view")
    }

}
