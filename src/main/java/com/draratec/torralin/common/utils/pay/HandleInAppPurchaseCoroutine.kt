/*
 * Verifies local in-app purchases with the backend, then refreshes the user and signs in. Each
 * purchase's raw JSON and account identifiers become a CheckOrderParam, and each is sent to
 * checkInAppOrder in turn. One success is enough to continue, and the value of
 * AuthManager.signIn() is the function's result.
 */
package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.request.CheckOrderParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.delay
import org.json.JSONObject

suspend fun handleInAppPurchase(purchases: List<Purchase>, isExchangeOrder: Boolean) = if (purchases.isNotEmpty()) {
        logTagged("该用户有 ${purchases.size} 个本地订单", "Google Pay")
        var isOk = false
        purchases.map {
            val json = JSONObject(it.originalJson)
            // The token is read from "token", falling back to "purchaseToken". A purchase with no
            // sku gets an empty productId. "from" is 2 for exchange orders and 1 otherwise.
            CheckOrderParam(
                packageName = json.optString("packageName"),
                productId = it.skus.firstOrNull() ?: "",
                purchaseToken = json.optString("token", json.optString("purchaseToken")),
                obfuscatedAccountId = it.accountIdentifiers?.obfuscatedAccountId,
                obfuscatedProfileId = it.accountIdentifiers?.obfuscatedProfileId,
                from = if (isExchangeOrder) 2 else 1
            )
        }.forEach { orderParam ->
            try {
                QuavaRoRepository.api.checkInAppOrder(
                    token = QuavaRoRepository.getAuthorizationHeader(),
                    request = orderParam
                )
                // Failures only print their stack trace. With three purchases where two throw and
                // one succeeds, isOk ends true and the flow goes on.
                isOk = true
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (!isOk) throw IllegalStateException("该用户订单订单校验失败")
        // User info is fetched before signIn, and both run only after at least one order check has
        // succeeded.
        UserManager.fetchUserInfo()
        AuthManager.signIn()
    } else {
        // An empty list waits one second and then fails the same way as a rejected check.
        delay(1000L)
        throw IllegalStateException("该用户没有商品订单，直接订单校验失败")
    }
