/*
 * Connects the billing client, logs whether that worked, then runs checkExistPurchaseList with an
 * empty callback and false.
 */
package com.draratec.torralin.home.account.subscribe

import logging.AppLogger
import com.draratec.torralin.common.utils.pay.PayHelper

/**
 * 连接谷歌支付
 */
suspend fun UpgradeViewModel.connectToGooglePay() {
    val isConnect = PayHelper.connectBilling()
    AppLogger.log(4, "", "Google pay connect: $isConnect")
    checkExistPurchaseList({ }, false)
}
