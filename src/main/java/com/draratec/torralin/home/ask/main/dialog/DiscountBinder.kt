/*
 * Exposes the discount dialog binding's bind function as a reusable reference.
 */
package com.draratec.torralin.home.ask.main.dialog

import com.draratec.torralin.home.databinding.DialogDiscountBinding

object DiscountBinder {
    val binder = DialogDiscountBinding::bind
}
