/*
 * Account screen that draws AccountPackContent. On each resume for a logged-in user, it verifies
 * orders, requests plan info and records two stat positions. Product info is refreshed through
 * initData, using a PurchaseViewModel scoped to the host activity.
 */
package com.draratec.torralin.gamification.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.compose.BaseComposeFragment
import com.draratec.torralin.common.config.AppSettings as AppConfig
import com.draratec.torralin.common.stat.StatPosition
import com.draratec.torralin.common.stat.StatRecorder
import com.draratec.torralin.common.utils.pay.PayHelper as PayManager
import com.draratec.torralin.home.account.pack.PurchaseViewModel

class GameAccountFragment : BaseComposeFragment<Any>() {

    /**
     * activityViewModels ties this instance to the host activity, so it outlives this fragment and
     * is shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<PurchaseViewModel>()

    @Composable
    override fun renderContent() {
        AccountPackContent(Modifier.Companion.padding(bottom = 56.dp), null)
    }

    override fun initData() {
        viewModel.refreshProductInfo()
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users skip order verification, the plan request and both stat commits.
        if (UserManager.hasLogin) {
            PayManager.verifyUserOrders()
            // viewLifecycleOwner ties the request to the fragment's view lifecycle, and by
            // onResume the view exists.
            UserManager.getPlanInfo(viewLifecycleOwner, 2)
            StatRecorder.commit(StatPosition.LEARN_HUB.position)
            StatRecorder.commit(StatPosition.VIPBENIFITS.position)
        }
        // Runs on every resume, whatever the login state.
        AppConfig.setCurrentAccountModuleRequest(0)
    }
}
