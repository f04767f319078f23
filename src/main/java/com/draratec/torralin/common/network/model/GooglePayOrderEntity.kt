package com.draratec.torralin.common.network.model

import A2.o_2

import androidx.annotation.Keep

@Keep
data class GooglePayOrderEntity(
    var orderInfo: CreateOrderEntity,
    var offerDetails: o_2.d_2,
    var productDetails: o_2
) {
    /**
     * To stay consistent with equals, entities that compare equal need equal hashes of orderInfo,
     * offerDetails and productDetails.a.
     */
    override fun hashCode(): Int {
        return ((orderInfo.hashCode() * 0x1F + offerDetails.hashCode()) * 0x1F + productDetails.a.hashCode())
    }

    override fun toString(): String {
        return "GooglePayOrderEntity(orderInfo=" + orderInfo + ", offerDetails=" + offerDetails + ", productDetails=" + productDetails + ")"
    }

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
