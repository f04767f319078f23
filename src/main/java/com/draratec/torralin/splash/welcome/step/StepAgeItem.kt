package com.draratec.torralin.splash.welcome.step

/** One age option of the welcome steps; [isSelected] marks the under-13 option, [selected] the chosen row. */
class StepAgeItem(
    @JvmField val id: Int,
    val textRes: Int,
    val isSelected: Boolean,
    @JvmField var selected: Boolean
)
