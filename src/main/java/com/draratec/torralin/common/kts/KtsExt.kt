/*
 * View visibility shortcuts, toasts that accept null text, dp and sp to pixel conversions from the
 * display metrics, drawable lookup, and binding of a fragment's current view.
 */
package com.draratec.torralin.common.kts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * A null message shows an empty toast rather than failing.
 */
fun showToast(message: CharSequence?) = ToastUtils.showToast(message ?: "")

fun toast(message: CharSequence?) = showToast(message)

fun View.show() = visible()

fun View.hide() = gone()

fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, plus
 * 0.5 gives 8.375, so the result is 8 rather than 7.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

fun View.dpToPxInt(dp: Float): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics) + 0.5f).toInt()

/**
 * Not rounded: the float result also follows the user's font scale.
 */
fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

fun View.drawableFor(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** Binds the fragment's view on each call (no cached field). */
fun <VB> Fragment.viewBinding(bind: (View) -> VB): VB = bind(requireView())

/**
 * requireView throws when the fragment has no view yet or any more.
 */
@JvmName("viewBindingOf")
fun <VB> viewBinding(fragment: Fragment, bind: (View) -> VB): VB = bind(fragment.requireView())
