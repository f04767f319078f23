package com.draratec.torralin.common.views.subscription.header

import kotlin.jvm.internal.Ref

/** The sale header's countdown tick: one second less on [seconds], shown on the header's clock. */
class CountDownTick(private val kind: Int, private val seconds: Ref.IntRef, private val fragment: SubscribeHeaderNewBackSchoolSaleFragment) : (Int) -> Unit {
    override fun invoke(tick: Int) {
        seconds.element--
        fragment.showCountDown(seconds.element)
    }
}
