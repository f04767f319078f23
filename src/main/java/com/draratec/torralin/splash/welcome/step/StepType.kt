package com.draratec.torralin.splash.welcome.step

/** The onboarding pages, in the order StepMainFragment lists them. */
enum class StepType {
    SUBJECT, GRADE, ANIMATION, ONBOARD, PERMISSION, GIFT
}
