/*
 * Builds whatever the ask screen needs for a given kind. Kinds 0 and 2 return a new dialog
 * instance. Kind 1 opens the free introduce route with source AP_TEST and returns Unit, and
 * unknown kinds also return Unit. Callers must check the result's type before showing it.
 */
package com.draratec.torralin.home.ask.main

import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.ask.main.dialog.GetFlashCardsHintDialog
import com.draratec.torralin.home.ask.main.dialog.Gp4LimitDialog
import appcontext.AppContextHolder as ContextHelper

class AskDialogFactory(
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Gp4LimitDialog()
            1 -> {
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", StatSource.AP_TEST.value)
                    .navigation(ContextHelper.get())
                Unit
            }
            2 -> GetFlashCardsHintDialog()
            else -> Unit
        }
    }
}
