package com.draratec.torralin.home.ask.main

/** Why a question goes to the model: a new send, a regenerated answer, a resend, a math deep dive. */
enum class AskAction {
    SEND, REGENERATE, RESEND, MATHDL
}
