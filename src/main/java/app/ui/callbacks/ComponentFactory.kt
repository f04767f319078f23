package app.ui.callbacks

import com.draratec.torralin.home.ask.main.dialog.Gp4LimitDialog

/** Lazily made parts, by kind: 4 is the GPT-4 limit dialog (the crop screen's). */
class ComponentFactory(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        4 -> Gp4LimitDialog()
        else -> Unit
    }
}
