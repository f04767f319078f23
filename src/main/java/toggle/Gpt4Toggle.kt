package toggle

import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView

/** A tap on the Super-AI toggle is handed to [onToggle] once the view has handled it. */
fun Gpt4ToggleView.setupToggle(onToggle: () -> Unit) {
    toggleClick = { onToggle() }
}
