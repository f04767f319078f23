/*
 * Bottom dialog that offers to resend or cancel for a chat message. Callers set message and
 * actionListener before showing it. The resend button gets a ResendClickListener and the cancel
 * button a DialogOrBackClickListener, each built with this dialog and 0. This class never reads
 * either field itself.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import util.FragmentViewBindings
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogResendBinding
import com.caldazo.chatview.entity.ChatListMessage

class ResendDialog : BottomDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_resend

    var message: ChatListMessage? = null
    var actionListener: ((ChatListMessage) -> Unit)? = null
    override fun onViewReady(view: View) {
        FragmentViewBindings.viewBinding(this, DialogResendBinding::bind).resendTv.setOnClickListener(
            ResendClickListener(this@ResendDialog, 0)
        )
        FragmentViewBindings.viewBinding(this, DialogResendBinding::bind).cancelTv.setOnClickListener(
            DialogOrBackClickListener(this@ResendDialog, 0)
        )
    }
}
