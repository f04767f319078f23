package com.draratec.torralin.common.views.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.draratec.torralin.common.R

/**
 * A base class for compose-based dialog fragments.
 *
 * The [BaseComposeDialog] class provides common functionality for creating and managing compose-based dialog fragments.
 * It extends [DialogFragment] and adds support for user interactions such as outside touch cancellation.
 * Subclasses should override the [composeContent] method to provide the content for their specific dialog implementation.
 *
 * Usage:
 * Create custom dialog classes with specific content by overriding the [composeContent] method.
 * Call [showDialog] or one of the [show] overloads to display the dialog to the user.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseComposeDialog : androidx.fragment.app.DialogFragment() {
    /**
     * Set before the transaction commits and cleared on dismiss or view destruction. isAdded stays
     * false until the fragment manager runs the commit, so this flag stops a second show call
     * before then from adding the fragment twice.
     */
    @Volatile
    private var showing = false
    /**
     * All instances of one subclass share this tag, so showDialog replaces any earlier instance
     * found under the same tag.
     */
    private val tag = this::class.java.simpleName
    lateinit var composeView: ComposeView
    val cancelable: Boolean = true

    open fun isCancelableByUser(): Boolean = cancelable
    val canceledOnTouchOutside: Boolean = true

    open fun isCanceledOnOutsideTouch(): Boolean = canceledOnTouchOutside

    /**
     * Abstract method to provide compose content for the dialog.
     *
     * Subclasses must implement this method to define the specific composable content for the dialog.
     */
    @Composable
    abstract fun ComposeContent()

    /**
     * Displays the dialog to the user, using the class name as the fragment tag.
     * @param manager The [FragmentManager] used to manage the dialog fragment.
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, tag)
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With no dialog created, the fragment is treated as a plain fragment instead of a dialog.
        if (dialog == null) {
            showsDialog = false
        }
        // requestFeature throws once window content has been set; runCatching lets that case pass
        // silently.
        kotlin.runCatching {
            dialog?.window?.requestFeature(STYLE_NO_TITLE)
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass that calls setStyle after super, as the bottom dialog does, replaces this
        // style.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Created fresh on every onCreateView and filled only in onViewCreated. Reading
        // composeView before the first onCreateView throws UninitializedPropertyAccessException.
        composeView = ComposeView(requireContext())
        return composeView
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        showing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    override fun onStart() {
        // If any step in this block throws, the steps after it are skipped and nothing is
        // reported.
        kotlin.runCatching {
            super.onStart()

            // Read through the open getters on each start, so a subclass can override them instead
            // of the fixed true properties.
            isCancelable = isCancelableByUser()
            dialog?.setCanceledOnTouchOutside(isCanceledOnOutsideTouch())

            kotlin.runCatching { dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) }

            // Lay the dialog out edge to edge, drawing behind the system bars
            dialog?.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                // Lets the window draw its own system bar backgrounds while content extends behind
                // them.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Full size both ways; the bottom dialog narrows the height again in its own
                // onStart.
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                )
            }
        }
    }

    /**
     * Configures and sets content into the view using Jetpack Compose.
     * The `composeView` is used as the parent view to host the content of [ComposeContent].
     */
    open fun setComposeContent(view: View) {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { ComposeContent() }
    }

    /**
     * Called when the view associated with the fragment has been created.
     * This method is overridden to set up Jetpack Compose content by calling [setComposeContent].
     * Override this method if you need to perform any custom setup after view creation.
     *
     * @param view The created view associated with the fragment.
     * @param savedInstanceState A bundle containing the fragment's saved state, if any.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setComposeContent(view)
        val lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Shows the DialogFragment using a FragmentTransaction.
     *
     * @param transaction The FragmentTransaction to use.
     * @param tag A unique tag for this DialogFragment.
     * @return The ID returned from FragmentTransaction.commit(), or -1 if the dialog was not shown.
     */
    final override fun show(
        transaction: FragmentTransaction,
        tag: String?,
    ): Int {
        // Returns -1 without touching the transaction when already showing, added or visible. It
        // also returns -1 when the commit throws, after a dismiss attempt.
        return if (!showing && !isAdded && !isVisible) {
            showing = true
            try {
                super.show(transaction, tag)
            } catch (e: Exception) {
                e.printStackTrace()
                showing = false
                dismissAllowingStateLoss()
                -1
            }
        } else -1
    }

    /**
     * Shows the DialogFragment, replacing any fragment already added with the same tag.
     *
     * @param manager The FragmentManager for displaying the DialogFragment.
     * @param tag A unique tag for this DialogFragment.
     */
    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        if (!showing && !isAdded && !isVisible) {
            showing = true
            val ft: FragmentTransaction = manager.beginTransaction()
            // Removing the old fragment in the same transaction leaves at most one fragment
            // attached under this tag.
            manager.findFragmentByTag(tag)?.let {
                ft.remove(it)
            }
            try {
                ft.add(this@BaseComposeDialog, tag)
                // Allowing state loss lets this run after onSaveInstanceState without throwing,
                // but the add may be lost on restore.
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                showing = false
                dismissAllowingStateLoss()
            }
        }
    }

    final override fun dismiss() {
        // Returns early when not attached or already leaving, and runCatching swallows errors from
        // the base call, so a repeated dismiss has no effect.
        if (!isAdded || isDetached || isHidden || isRemoving) {
            return
        }
        kotlin.runCatching {
            super.dismiss()
        }
    }

    final override fun dismissAllowingStateLoss() {
        if (!isAdded || isDetached || isHidden || isRemoving) {
            return
        }
        kotlin.runCatching {
            super.dismissAllowingStateLoss()
        }
    }
}
