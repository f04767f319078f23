package com.draratec.torralin.common.utils.pay

/** What the pages that sell a plan observe of a payment: the store's purchase results. */
object PayEvents {
    val payResult get() = PayHelper.orderPurchaseEvents
}
