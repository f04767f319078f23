/*
 * Wraps DialogResendBinding.bind as a function object, so callers can pass the shared stateless
 * instance wherever a view binder is expected.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import com.draratec.torralin.home.databinding.DialogResendBinding

internal class ResendDialogBinder
    : Function1<View, DialogResendBinding> {

    override fun invoke(view: View): DialogResendBinding {
        return DialogResendBinding.bind(view)
    }

    companion object {
        val instance = ResendDialogBinder()
    }
}
