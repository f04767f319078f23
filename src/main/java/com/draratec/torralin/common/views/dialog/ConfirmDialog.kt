/*
 * Shows a confirmation dialog fragment with an optional title, a message that can double as a text
 * input, and confirm and cancel actions. Builder.show packs every display option into the fragment
 * arguments and sets the callbacks directly on the new instance. onViewReady reads those arguments
 * back, lays out the text, and wires one of two button sets. When input is enabled, it also raises
 * the keyboard. FocusClearingDialog hides the keyboard on every dismiss, and onStart makes the
 * window transparent at 80% of the screen width.
 */
package com.draratec.torralin.common.views.dialog

import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.spToPx
import app.ui2.unboxIntOrZero
import appcontext.AppContextHolder
import util.AppProvider
import util.FragmentViewBindings
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import util.StringResolver
import app.touch.DebouncedClickListener
import bundles.BundleBuilder
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.DialogCommonBinding
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.strings.R as StringsR
import kotlinx.coroutines.delay

/**
 * A dialog that confirms actions.
 */
class ConfirmDialog : BaseDialogFragment() {

    /**
     * Callbacks live only on this instance, not in the arguments Bundle. They are assigned by show
     * and cleared in onDestroyView.
     */
    private var onDismissCallback: (() -> Unit)? = null
    private var onShowCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    private var onConfirmCallback: ((String) -> Unit)? = null
    /**
     * Starts as true and is overwritten from EXTRA_CAN_CANCEL in onViewReady. It backs both the
     * back-press and touch-outside cancel defaults.
     */
    private var canCancel: Boolean = true

    override fun isCancelableByDefault() = canCancel

    override fun isCanceledOnTouchOutsideByDefault() = canCancel

    /**
     * Computed on every read through FragmentViewBindings rather than stored in a field.
     */
    val bind: DialogCommonBinding
        get() = FragmentViewBindings.viewBinding(this, DialogCommonBinding::bind)

    override fun getLayoutId(): Int = R.layout.dialog_common

    override fun onViewReady(v: View) {

        // Missing strings become empty, and the empty checks below use that to hide the title and
        // either button.
        val title = arguments?.getString(EXTRA_TITLE).orEmpty()
        val content = arguments?.getString(EXTRA_CONTENT).orEmpty()
        val additionalContent = arguments?.getString(EXTRA_CONTENT_EXTRA).orEmpty()
        val confirmText = arguments?.getString(EXTRA_CONFIRM_TEXT).orEmpty()
        val cancelText = arguments?.getString(EXTRA_CANCEL_TEXT).orEmpty()

        // Falls back to 100 characters when the key is absent from the arguments.
        val inputLength = arguments?.getInt(EXTRA_INPUT_LENGTH, 100).unboxIntOrZero()
        val enableInput = arguments?.getBoolean(EXTRA_ENABLE_INPUT) ?: false
        val verticalStyle = arguments?.getBoolean(EXTRA_VERTICAL_STYLE) ?: false
        canCancel = arguments?.getBoolean(EXTRA_CAN_CANCEL) ?: true

        bind.root.background = ContextCompat.getDrawable(AppProvider.getApp(),R.drawable.common_dialog_bg)
        bind.title.apply {
            isVisible = title.isNotEmpty()
            text = title
        }

        // With no title, the content takes its place and gets a 28dp top margin.
        if(!bind.title.isVisible) {
            val layoutParams = bind.content.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = AppProvider.getApp().dpToPx(28)
            bind.content.layoutParams = layoutParams
        }

        // The content view is editable only when input is enabled; otherwise it just displays the
        // message.
        bind.content.isEnabled = enableInput
        // With content "A" and additionalContent "B", the result is "A\nB" at 13sp with B in bold,
        // plus 18dp of bottom padding.
        if(additionalContent.isNotEmpty()) {
            SpanUtils.with(bind.content)
                .append(content)
                .setFontSize(AppProvider.getApp().spToPx(13f).toInt())
                .append("\n${additionalContent}")
                .setFontSize(AppProvider.getApp().spToPx(13f).toInt())
                .setBold()
                .create()
            bind.content.setPadding(0, 0, 0, AppProvider.getApp().dpToPx(18))
        } else {
            bind.content.setText(content)
        }
        // The length filter is attached after the text is set, so the initial message is not cut,
        // but later edits are capped at inputLength.
        if(enableInput) {
            bind.content.filters = arrayOf(InputFilter.LengthFilter(inputLength))
        }

        // Vertical style hides the text buttons and uses the full-width buttons, each visible only
        // when its label is non-empty.
        if (verticalStyle) {
            bind.confirmTv.gone()
            bind.cancelTv.gone()
            bind.btnConfirm.visible()
            bind.btnCancel.visible()
            bind.btnConfirm.text = confirmText
            bind.btnConfirm.isVisible = confirmText.isNotEmpty()
            bind.btnConfirm.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    // The dialog is dismissed before the callback runs. The callback gets the
                    // trimmed content text, which is the message itself when input is disabled.
                    dismissAllowingStateLoss()
                    onConfirmCallback?.invoke(bind.content.text.toString().trim())
                }

            })
            bind.btnCancel.text = cancelText
            bind.btnCancel.isVisible = cancelText.isNotEmpty()
            bind.btnCancel.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismissAllowingStateLoss()
                    onCancelCallback?.invoke()
                }

            })
            // The keyboard is only brought up for the horizontal button layout
            return
        } else {
            // Horizontal style uses the text-view buttons and follows the same
            // dismiss-then-callback order as the vertical branch.
            bind.confirmTv.text = confirmText
            bind.confirmTv.isVisible = confirmText.isNotEmpty()
            bind.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismissAllowingStateLoss()
                    onConfirmCallback?.invoke(bind.content.text.toString().trim())
                }

            })
            bind.cancelTv.text = cancelText
            bind.cancelTv.isVisible = cancelText.isNotEmpty()

            bind.cancelTv.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    dismissAllowingStateLoss()
                    onCancelCallback?.invoke()
                }

            })
        }
        // Waits 200ms before showing the keyboard and then moves the cursor to the end of the
        // text; runCatching swallows any failure from setSelection.
        if(enableInput) {
            launchWithOwner {
                delay(200)
                KeyboardUtils.showSoftInput(bind.content)
                runCatching {
                    bind.content.setSelection(bind.content.text?.length.unboxIntOrZero())
                }
            }
        }
    }

    /**
     * Swaps in FocusClearingDialog with the fragment's theme, so every dismiss path runs its
     * keyboard cleanup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FocusClearingDialog(requireContext(), theme)
    }

    /**
     * After this runs, later dismiss, confirm, or cancel events invoke no callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCancelCallback = null
        onConfirmCallback = null
        onShowCallback = null
        onDismissCallback = null
    }

    private class FocusClearingDialog(context: Context, theme: Int) : ComponentDialog(context, theme) {
        /**
         * Focus is cleared and the keyboard hidden while the window still exists, before
         * super.dismiss tears it down.
         */
        override fun dismiss() {
            val focusedView = currentFocus
            if (focusedView != null) {
                focusedView.clearFocus()
            }
            window?.let { KeyboardUtils.hideSoftInput(it) }
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including after a confirm or cancel, so onDismiss fires in
        // addition to those callbacks.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background lets the rounded common_dialog_bg on the root view
            // show as the visible shape.
            setBackgroundDrawable(ColorDrawable(0))
            val params = attributes
            // For example, a 1080px-wide screen gives an 864px-wide dialog.
            params.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            attributes = params
            onShowCallback?.invoke()
        }
    }

    companion object Builder {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_CONTENT = "EXTRA_CONTENT"
        const val EXTRA_CONTENT_EXTRA = "EXTRA_CONTENT_EXTRA"
        const val EXTRA_CONFIRM_TEXT = "EXTRA_CONFIRM_TEXT"
        const val EXTRA_CANCEL_TEXT = "EXTRA_CANCEL_TEXT"
        const val EXTRA_INPUT_LENGTH = "EXTRA_INPUT_LENGTH"
        const val EXTRA_CAN_CANCEL = "EXTRA_CAN_CANCEL"
        const val EXTRA_ENABLE_INPUT = "EXTRA_ENABLE_INPUT"
        const val EXTRA_VERTICAL_STYLE = "EXTRA_VERTICAL_STYLE"

        fun show(
            activity: FragmentActivity? ,
            title: String = "",
            content: String,
            additionalContent: String = "",
            confirmText: String = StringResolver.resolve(StringsR.string.common_ok),
            cancelText: String = StringResolver.resolve(StringsR.string.chat_cancel),
            canCancel: Boolean = true,
            enableInput: Boolean = false,
            verticalStyle: Boolean = false,
            inputLength: Int = 100,
            onDismiss: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
            onConfirm:  ((String) -> Unit)? = null
        ) {
            // With a null activity, this falls back to the current activity. Whichever one is used
            // must be a FragmentActivity, or the cast below throws.
            val currentActivity = activity ?: AppContextHolder.currentActivity()
            val form =  ConfirmDialog()
            // Only plain values go into the Bundle. The callbacks are set on the instance
            // afterwards, since onViewReady reads only these keys.
            form.arguments = BundleBuilder.build(
                EXTRA_TITLE to title,
                EXTRA_CONTENT to content,
                EXTRA_CONTENT_EXTRA to additionalContent,
                EXTRA_CONFIRM_TEXT to confirmText,
                EXTRA_CANCEL_TEXT to cancelText,
                EXTRA_CAN_CANCEL to canCancel,
                EXTRA_ENABLE_INPUT to enableInput,
                EXTRA_INPUT_LENGTH to inputLength,
                EXTRA_VERTICAL_STYLE to verticalStyle,
            )
            form.onDismissCallback = onDismiss
            // The show callback is always set to null here, so onStart's invocation does nothing
            // for dialogs created through this builder.
            form.onShowCallback = null
            form.onCancelCallback = onCancel
            form.onConfirmCallback = onConfirm
            // The fragment tag comes from getLogTag.
            form.show((currentActivity as FragmentActivity).supportFragmentManager, form.getLogTag())
        }
    }
}
