/*
 * A bottom dialog, closable by back press or an outside touch, whose confirm button passes the
 * dialog itself to authCallback.
 */
package com.draratec.torralin.flashcards

import android.view.View
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogFinsihMockBinding
import util.FragmentViewBindings
import decor.setWindowBackground

class FinishMockDialog(private val authCallback: (Any?) -> Any?) :
    BottomDialogFragment() {
    /**
     * The getter calls FragmentViewBindings.viewBinding on every read instead of storing a
     * binding, so read it only once the view exists.
     */
    private val mBinding: DialogFinsihMockBinding
        get() = FragmentViewBindings.viewBinding(this, DialogFinsihMockBinding::bind)

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLayoutId(): Int =
        R.layout.dialog_finsih_mock

    override fun onViewReady(view: View) {
        initListeners()
    }

    private fun initListeners() {
        // Confirm hands the dialog to its owner, which submits the test and then dismisses it.
        mBinding.confirmTv.setOnClickListener { authCallback(this) }
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart, when the dialog's window exists.
        dialog?.window?.setWindowBackground(0)
    }
}
