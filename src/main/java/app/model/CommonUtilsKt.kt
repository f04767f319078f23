package app.model

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R
import app.ui.span.UnderlineColorSpan
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Hides every fragment this manager holds, then adds fragmentClass tagged with its class name, so
 * the pages below stay in the manager and popFragmentBackStack can show them again.
 */
fun FragmentManager.replaceFragment(
    containerId: Int,
    fragmentClass: KClass<out Fragment>,
    bundle: Bundle? = null,
    addToBackStack: Boolean = true
) {
    val tag = fragmentClass.java.name

    // The hiding is its own transaction and is not on the back stack.
    beginTransaction().apply {
        fragments.forEach { hide(it) }
        commitAllowingStateLoss()
    }

    beginTransaction().apply {
        add(containerId, fragmentClass.java, bundle, tag)
        if (addToBackStack) {
            addToBackStack(tag)
        }
        // Allowing state loss means the change can be dropped if state was already saved.
        commitAllowingStateLoss()
    }
}


/**
 * 这个方法用于处理 [OnBackPressedCallback]
 *
 */
fun OnBackPressedDispatcher.addBackPressedCallback(onBackPressed: OnBackPressedCallback.() -> Any?) {
    // Enabled from the start and tied to no lifecycle; the block receives the callback, so it can
    // disable or remove itself.
    addCallback(object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    })
}

/**
 * Shows the fragment below the top one, then pops the back stack.
 */
fun FragmentManager.popFragmentBackStack() {
    // The fragment below the top is shown first so it is visible once the pop completes.
    if (fragments.size > 1) {
        (fragments.getOrNull(fragments.size - 2))?.let { fragment ->
            commit {
                show(fragment)
            }
        }
    }
    // popBackStack is asynchronous and runs with the next pending transactions.
    popBackStack()
}

/**
 * Throws for an unregistered klassName instead of returning null; the suppressions allow access to
 * library internals.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <T : Any> AbstractPolymorphicSerializer<T>.findSerializer(
    decoder: CompositeDecoder,
    klassName: String?
): DeserializationStrategy<T> =
    findPolymorphicSerializerOrNull(decoder, klassName)
        ?: kotlinx.serialization.internal.throwSubtypeNotRegistered(klassName, baseClass)

@OptIn(InternalSerializationApi::class)
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: Encoder,
    value: T,
): SerializationStrategy<T> {
    // The error uses the simple class name, or the full toString for classes without one, such as
    // anonymous ones.
    return findPolymorphicSerializerOrNull(encoder, value)
        ?: value::class.let { valueClass ->
            kotlinx.serialization.internal.throwSubtypeNotRegistered(
                valueClass.simpleName ?: valueClass.toString(),
                baseClass
            )
        }
}

/**
 * Replaces whatever the container holds and adds no back-stack entry; args defaults to an empty
 * bundle, not null.
 */
fun FragmentManager.addFragment(
    containerId: Int,
    fragmentClass: KClass<out Fragment>,
    args: Bundle? = bundleOf(),
) {
    val tag = fragmentClass.java.name

    beginTransaction().apply {
        replace(containerId, fragmentClass.java, args, tag)
        commitAllowingStateLoss()
    }
}

/**
 * [Spanned.setSpan] 方法，当 [end] < [start] 时，会抛出异常，重写这个方法，对 [start] 和 [end] 都进行检查
 */
fun SpannableStringBuilder.setSpanSafely(
    span: UnderlineColorSpan,
    start: Int,
    end: Int,
) {
    val length = length
    // Out-of-range spans are dropped, not clamped; an empty span with start equal to end is still
    // set.
    if (end < start || start > length || end > length || start < 0 || end < 0) return
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun View.setViewModelStoreOwner(owner: ViewModelStoreOwner?) {
    // Uses the tag key that view-tree lookups of the owner read; null clears it.
    setTag(R.id.view_tree_view_model_store_owner, owner)
}

fun isCodeInFirstGroup(code: Int): Boolean =
    code == 1004 || code == 1005 || code == 1024 || code == 1026 || code == 1028

fun isCodeInSecondGroup(code: Int): Boolean =
    code == 1040 || code == 1041 || code == 1016

/**
 * Not clamped: lerp(10, 20, 0.25) is 12.5, and progress 2 gives 30.
 */
fun lerp(
    x: Float,
    y: Float,
    progress: Float,
): Float = (1 - progress) * x + progress * y

/**
 * Packs [start] into the high 32 bits and [end] into the low 32 bits.
 */
fun packRange(
    start: Int,
    end: Int
): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }

    // packRange(3, 7) gives 0x0000000300000007; the non-negative checks keep start's sign bit out
    // of the result.
    return (end.toLong() and 0xFFFFFFFF) or (start.toLong() shl 32)
}

/**
 * Parses this decimal string as an unsigned 32-bit number, or returns null
 * when it is empty, holds a non-digit or overflows.
 */
fun String.parseUIntOrNull(): UInt? {
    val length = length
    if (length == 0) return null

    val radix = 10u
    val firstChar = this[0]
    val start: Int
    // A leading plus sign is skipped; a minus sign or a lone plus sign yields null.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    // UInt.MAX_VALUE / 36, refined to UInt.MAX_VALUE / radix on first need
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    var result = 0u
    for (i in start until length) {
        // Character.digit also accepts non-ASCII decimal digits, such as full-width ones.
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // The limit is refined only once; overshooting the refined limit means the next multiply
        // would overflow.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / radix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * radix
        result = beforeAdding + digit.toUInt()
        // Catches wraparound on the last digit: 4294967295 parses, 4294967296 returns null.
        if (result < beforeAdding) return null
    }
    return result
}

/**
 * Parses this decimal string as an unsigned 64-bit number, or returns null
 * when it is empty, holds a non-digit or overflows.
 */
fun String.parseULongOrNull(): ULong? {
    val length = length
    if (length == 0) return null

    val radix = 10uL
    val firstChar = this[0]
    val start: Int
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    // ULong.MAX_VALUE / 36, refined to ULong.MAX_VALUE / radix on first need
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    var result = 0uL
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / radix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * radix
        result = beforeAdding + digit.toUInt()
        // Same scheme: 18446744073709551615 parses, one more returns null.
        if (result < beforeAdding) return null
    }
    return result
}
