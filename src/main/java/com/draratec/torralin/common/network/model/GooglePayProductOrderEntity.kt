/*
 * Pairs a created order with its Play Billing product details, without any offer, and compares and
 * hashes on both fields.
 */
package com.draratec.torralin.common.network.model

import com.android.billingclient.api.ProductDetails

import androidx.annotation.Keep

@Keep
data class GooglePayProductOrderEntity(var orderInfo: CreateOrderEntity, var productDetails: ProductDetails) {
    /**
     * The hash reads only productDetails, so any two objects that are equal under equals must
     * share that value.
     */
    override fun hashCode(): Int {
        // Mixes both fields: the orderInfo hash times 31, plus the productDetails hash. These are
        // the same two fields that equals checks.
        return orderInfo.hashCode() * 0x1F + productDetails.hashCode()
    }

    override fun toString(): String {
        return "GooglePayProductOrderEntity(orderInfo=" + orderInfo + ", productDetails=" + productDetails + ")"
    }

    /**
     * Checks identity first, then the type, then orderInfo and productDetails in turn.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(!(other is GooglePayProductOrderEntity)) {
            return false
        }

        if(orderInfo != other.orderInfo) {
            return false
        }

        if(productDetails != other.productDetails) {
            return false
        }

        return true
    }
}
