/*
 * Exposes the flash-cards hint dialog binding's bind function as a reusable reference.
 */
package com.draratec.torralin.home.ask.main.dialog

import com.draratec.torralin.home.databinding.DialogGetFlashCardsHintBinding

object FlashCardsHintBinder {
    val binder = DialogGetFlashCardsHintBinding::bind
}
