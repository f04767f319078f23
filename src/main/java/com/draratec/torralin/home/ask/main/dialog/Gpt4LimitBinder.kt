/*
 * Exposes the Gpt4 limit dialog binding's bind function as a reusable reference.
 */
package com.draratec.torralin.home.ask.main.dialog

import com.draratec.torralin.home.databinding.DialogGpt4LimitBinding

object Gpt4LimitBinder {
    val binder = DialogGpt4LimitBinding::bind
}
