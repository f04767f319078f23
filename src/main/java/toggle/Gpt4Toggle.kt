package toggle

import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView

/** A tap on the Super-AI toggle switches it, then [onToggle] is told. */
fun Gpt4ToggleView.setupToggle(onToggle: () -> Unit) {
    toggleClick = {
        toggle = !toggle
        onToggle()
    }
}
