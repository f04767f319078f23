/*
 * Turns a Socratic mode dialog view into its DialogSocraticModeBinding; the companion instance is
 * a single shared binder, since the class holds no state.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import com.draratec.torralin.home.databinding.DialogSocraticModeBinding

internal class SocraticModeDialogBinder
    : Function1<View, DialogSocraticModeBinding> {

    override fun invoke(view: View): DialogSocraticModeBinding {
        return DialogSocraticModeBinding.bind(view)
    }

    companion object {
        val instance = SocraticModeDialogBinder()
    }
}
