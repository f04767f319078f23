package app.ui

import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog

/** The crop screen's lazily made parts, by kind: 5 is the geometry-mode dialog. */
class CropComponentSupplier(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        5 -> GeometryModeDialog()
        else -> Unit
    }
}
