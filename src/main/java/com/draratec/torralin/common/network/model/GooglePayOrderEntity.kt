/*
 * Bundles a created order with a Play Billing product and one of its subscription offers, so the
 * three can be passed around and compared as one value. Both equals and hashCode use all three
 * fields.
 */
package com.draratec.torralin.common.network.model

import com.android.billingclient.api.ProductDetails

import androidx.annotation.Keep

@Keep
data class GooglePayOrderEntity(
    var orderInfo: CreateOrderEntity,
    var offerDetails: ProductDetails.SubscriptionOfferDetails,
    var productDetails: ProductDetails
) {
    /**
     * To stay consistent with equals, entities that compare equal need equal hashes of orderInfo,
     * offerDetails and productDetails.
     */
    override fun hashCode(): Int {
        // Folds the three hashes with multiplier 31 in declaration order, which equals
        // h(orderInfo)*961 + h(offerDetails)*31 + h(productDetails), wrapping on overflow.
        return ((orderInfo.hashCode() * 0x1F + offerDetails.hashCode()) * 0x1F + productDetails.hashCode())
    }

    override fun toString(): String {
        return "GooglePayOrderEntity(orderInfo=" + orderInfo + ", offerDetails=" + offerDetails + ", productDetails=" + productDetails + ")"
    }

    /**
     * Stops at the first field that differs; the billing objects are compared through their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(!(other is GooglePayOrderEntity)) {
            return false
        }

        if(orderInfo != other.orderInfo) {
            return false
        }

        if(offerDetails != other.offerDetails) {
            return false
        }

        if(productDetails != other.productDetails) {
            return false
        }

        return true
    }
}
