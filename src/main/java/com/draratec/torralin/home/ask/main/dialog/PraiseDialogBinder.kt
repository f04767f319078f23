/*
 * Binds an already inflated praise dialog view to its generated DialogPraiseBinding; the shared
 * instance serves as one stateless binder function.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import com.draratec.torralin.home.databinding.DialogPraiseBinding

internal class PraiseDialogBinder
    : Function1<View, DialogPraiseBinding> {

    override fun invoke(view: View): DialogPraiseBinding {
        return DialogPraiseBinding.bind(view)
    }

    companion object {
        val instance = PraiseDialogBinder()
    }
}
