package com.draratec.torralin.splash.welcome.step

/** One onboarding page: [id] runs 1..n in list order and is the child fragment count when it is on top. */
data class StepItem(val id: Int, val type: StepType)
