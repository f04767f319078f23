package com.draratec.torralin.home.ask.main.view

/** Calls [onChanged] with the toggle's state after each tap on it. */
fun Gpt4ToggleView.setOnToggleChanged(onChanged: (Boolean) -> Unit) {
    toggleClick = { onChanged(toggle) }
}

/** Redraws the toggle from its state. */
fun Gpt4ToggleView.refreshState() {
    toggle = toggle
}
