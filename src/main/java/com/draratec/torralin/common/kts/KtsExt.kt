package com.draratec.torralin.common.kts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun showToast(message: CharSequence?) = ToastUtils.showToast(message ?: "")

fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

fun dpToPx(context: Context, dp: Int): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

fun View.dpToPxInt(dp: Float): Int = dpToPx(dp)

fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

fun View.drawableFor(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** Binds the fragment's view on each call (no cached field). */
fun <VB> Fragment.viewBinding(bind: (View) -> VB): VB = bind(requireView())

fun <VB> viewBinding(fragment: Fragment, bind: (View) -> VB): VB = bind(fragment.requireView())

/**
 * Launches block in the view model's scope: loadingState gets Starting and Ending, a failure goes to
 * onError (and to a toast when showErrorToast) instead of crashing the app.
 */
fun ViewModel.launchSafely(
    loadingState: MutableLiveData<StreamState>? = null,
    showErrorToast: Boolean = false,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, loadingState, showErrorToast, onError, block)

fun LifecycleOwner.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchSafely({}, block)

fun LifecycleOwner.launchSafely(onError: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, null, false, onError, block)

fun CoroutineScope.launchSafely(onError: (Throwable) -> Unit = {}, block: suspend CoroutineScope.() -> Unit): Job =
    launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, null, false, onError, block)

/** A request from the view model: like launchSafely, a failure shows its toast unless useSafeModel is false. */
fun ViewModel.launchRequest(
    loadingState: MutableLiveData<StreamState>? = null,
    useSafeModel: Boolean = true,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, loadingState, useSafeModel, onError, block)
