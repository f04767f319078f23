/*
 * Shows the voice record layout in a dialog that returns false for both default cancel settings.
 * onStart fixes the window to 160 dp wide and centres it, with no dimming and a transparent
 * background. Views are reached through a binding built by the nested binder.
 */
package com.draratec.torralin.home.ask.main.dialog.voice

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.draratec.torralin.common.kts.dpToPx as dp2px
import util.AppProvider
import util.FragmentViewBindings
import decor.setWindowBackground
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogVoiceRecordBinding

class VoiceRecordDialog : BaseDialogFragment() {

    override fun isCancelableByDefault() = false

    override fun isCanceledOnTouchOutsideByDefault() = false

    override fun getLayoutId() = R.layout.dialog_voice_record

    /**
     * The getter calls viewBinding on every access; nothing is stored in a field.
     */
    val binding: DialogVoiceRecordBinding
        get() = FragmentViewBindings.viewBinding(this, VoiceRecordDialogBinder.instance)

    override fun onViewReady(view: View) {
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog's window exists. If the dialog or its window
        // is null, the block is skipped.
        dialog?.window?.run {
            // 160 dp is converted to pixels for the app's density, and the height follows the
            // content.
            setLayout(
                AppProvider.getApp().dp2px(160),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            // A dim amount of 0 leaves whatever is behind the dialog undarkened.
            attributes.dimAmount = 0f
            setWindowBackground(Color.TRANSPARENT)
        }
    }

    class VoiceRecordDialogBinder
        : Function1<View, DialogVoiceRecordBinding> {

        override fun invoke(view: View): DialogVoiceRecordBinding {
            return DialogVoiceRecordBinding.bind(view)
        }

        companion object {
            val instance = VoiceRecordDialogBinder()
        }
    }
}
