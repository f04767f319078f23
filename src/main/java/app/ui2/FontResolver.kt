/*
 * Resolves typefaces by pairing a family name with a weight suffix and falling back to the plain
 * name when Android hands back a default, and provides top-level helpers for composer node
 * emission, continuation reuse, keyed lookups in parallel arrays and tagged debug logging. In a(),
 * the suffix is chosen from the weight divided by 100, and a result identical to either reference
 * typeface counts as a miss. createTypeface is where names, weights and styles all become Typeface
 * objects for both a() and b(). The same class also serves as a SharingStarted whose command flow
 * is built from START alone.
 */
package app.ui2

import android.graphics.Typeface
import android.util.Log
import androidx.compose.foundation.layout.W_2
import androidx.compose.runtime.s1_2
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.I_2
import androidx.compose.ui.text.font.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.w_2
import java.util.ConcurrentModificationException
import java.util.Locale

class FontResolver(val kind: Int) : I_2, SharingStarted {

    override fun a(font: F_2, weight: FontWeight, style: Int): Typeface {
        val typeface = run {
            val name = font.c
            // Buckets by integer division, e.g. 350 gives 3 and the -light suffix, 500 gives
            // -medium, while 400 and 600 to 799 keep the plain name.
            val fontWeight = weight.weight / 100
            val adjustedWeight = when {
                fontWeight in 0..1 -> android.gov.nist.javax.sdp.fields.a_2.b(name, "-thin")
                fontWeight in 2..3 -> android.gov.nist.javax.sdp.fields.a_2.b(name, "-light")
                fontWeight == 4 -> name
                fontWeight == 5 -> android.gov.nist.javax.sdp.fields.a_2.b(name, "-medium")
                fontWeight in 6..7 -> name
                fontWeight in 8..10 -> android.gov.nist.javax.sdp.fields.a_2.b(name, "-black")
                else -> name
            }
            // An empty result skips straight to the plain-name fallback below.
            if(adjustedWeight.isNotEmpty()) {
                val typeface = createTypeface(adjustedWeight, weight, style)
                val defaultDeclared = Typeface.create(Typeface.DEFAULT, J6.a_2.g(weight, style))
                val emptyDeclared = createTypeface(null, weight, style)
                // Typeface.create returns a default-family typeface for a family it does not know,
                // so matching either reference typeface means the suffixed name was not found, and
                // null sends the Elvis to the fallback.
                when (typeface) {
                    defaultDeclared -> null
                    emptyDeclared -> null
                    else -> typeface
                }
            }
            else null
        } ?: createTypeface(
            name = font.c,
            weight = weight,
            fontStyle = style
        )
        return typeface
    }

    /**
     * No family name is used: only weight and style pick the typeface.
     */
    override fun b(weight: FontWeight, style: Int): Typeface {
        return createTypeface(
            name = null,
            weight = weight,
            fontStyle = style
        )
    }

    /**
     * subscriptionCount is never read; the flow depends only on SharingCommand.START.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        return kotlinx.coroutines.flow.g_2(SharingCommand.START)
    }

    override fun toString(): String {
        // Only kind 9 gets a custom name; other kinds use the inherited toString.
        return when(this.kind){
            9 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

}

/**
 * Calls y() first and p() last; between them, d() decides whether t() receives the node
 * constructor or m() is called, then three s1_2.a calls write the measure policy, the local map
 * and the materialized modifier.
 */
fun emitLayoutNode(composer: androidx.compose.runtime.k_2, modifier: androidx.compose.ui.f_2) {
    val measurePolicy = W_2.a_5
    val compositeKeyHash = composer.D()
    val materialized = androidx.compose.ui.e_2.b(composer, modifier)
    val localMap = composer.k()
    val constructor = androidx.compose.ui.node.g_2.a_2.b_5
    // When h() is not a d_2, the call aborts with NullPointerException after I.c_2.b().
    if (composer.h() !is androidx.compose.runtime.d_2<*>) {
        I.c_2.b()
        throw NullPointerException()
    }
    composer.y()
    if (composer.d()) {
        composer.t(constructor)
    } else {
        composer.m()
    }
    s1_2.a(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
    s1_2.a(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
    s1_2.a(composer, materialized, androidx.compose.ui.node.g_2.a_2.c_4)
    val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
    // The key hash is written only while d() is true or when u() differs from the hash read at the
    // start, so an unchanged hash skips the write.
    if (composer.d() || composer.u() != compositeKeyHash) {
        composer.n(compositeKeyHash)
        composer.w(compositeKeyHash, setKeyHash)
    }
    composer.p()
}

fun createWithoutParent(): kotlinx.coroutines.G0_2 {
    return kotlinx.coroutines.G0_2(null)
}

/**
 * Replaces both arrays with fresh ones of the given size; old entries are dropped and c is left as
 * is.
 */
fun androidx.collection.b_2.allocArrays(size: Int) {
    a = IntArray(size)
    b = arrayOfNulls<Any>(size)
}

fun createTypeface(name: String?, weight: FontWeight, fontStyle: Int): Typeface {
    // y_2.a(fontStyle, 0) with normal weight and no name returns the shared Typeface.DEFAULT
    // without creating anything.
    if (y_2.a(fontStyle, 0) && weight == FontWeight.Normal && name.isNullOrEmpty()) {
        return Typeface.DEFAULT
    }
    val style = J6.a_2.g(weight, fontStyle)
    // A non-empty name selects a family by name, otherwise the default family in the computed
    // style.
    return if (!name.isNullOrEmpty()) Typeface.create(name, style) else Typeface.defaultFromStyle(style)
}

fun logDebug(message: String?) {
    Log.d(buildLogTag(), message.toString())
}

fun buildLogTag(): String {
    // Index 5 is a fixed stack depth, so which frame is named depends on the call chain through
    // logDebug; a tag looks like ZXingLite|Foo.bar(Foo.kt:12).
    val element = Thread.currentThread().stackTrace[5]
    val className = element.className
    val simpleName = className.substring(className.lastIndexOf(".") + 1)
    return "ZXingLite|" + String.format(
        Locale.getDefault(), "%s.%s(%s:%d)", simpleName, element.methodName,
        element.fileName, element.lineNumber
    )
}

@Suppress("UNCHECKED_CAST")
fun <T> claimReusableOrCreate(delegate: kotlin.coroutines.d_2<T>): kotlinx.coroutines.n_2<T> {
    // Delegates of any other type get a fresh n_2 built with 1 and nothing is reused.
    if (delegate !is u9.f_2<*>) {
        return kotlinx.coroutines.n_2(1, delegate)
    }
    var claimed: kotlinx.coroutines.n_2<T>? = null
    // Takes over the reusable continuation held by the delegate, or marks the slot as claimed
    outer@ while (true) {
        val updater = u9.f_2.h
        val state = updater.get(delegate)
        val claimedMarker = u9.g_2.b
        // An empty slot is marked claimed and the function ends by returning a fresh n_2 built
        // with 2.
        if (state == null) {
            updater.set(delegate, claimedMarker)
            break
        }
        // The compare-and-set retries while the slot still holds the same continuation; once
        // another thread changes it, the outer loop re-reads.
        if (state is kotlinx.coroutines.n_2<*>) {
            do {
                if (updater.compareAndSet(delegate, state, claimedMarker)) {
                    claimed = state as kotlinx.coroutines.n_2<T>
                    break@outer
                }
            } while (updater.get(delegate) === state)
            continue
        }
        // The claimed marker or a Throwable keeps the loop spinning until the slot changes; any
        // other value is an error.
        if (state !== claimedMarker && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val stateUpdater = kotlinx.coroutines.n_2.g
        val current = stateUpdater.get(claimed)
        var reused: kotlinx.coroutines.n_2<T>? = null
        // A w_2 state with non-null d gets k() called and is not returned, so a new n_2 follows;
        // otherwise its two fields are reset and the claimed instance is handed back.
        if (current is w_2 && current.d != null) {
            claimed.k()
        } else {
            kotlinx.coroutines.n_2.f.set(claimed, 536870911)
            stateUpdater.set(claimed, kotlinx.coroutines.b_2.a)
            reused = claimed
        }
        if (reused != null) {
            return reused
        }
    }
    return kotlinx.coroutines.n_2(2, delegate)
}

/**
 * Looks up key among entries with this hash, with hashes in a and keys in b across c slots:
 * Z.a_2.a gives a start index, then equal hashes are scanned forward, then backward.
 */
fun androidx.collection.b_2.indexOfEntry(key: Any?, hash: Int): Int {
    val size = c
    if (size == 0) {
        return -1
    }
    var index = try {
        Z.a_2.a(c, hash, a)
    } catch (e: IndexOutOfBoundsException) {
        // An out-of-range read during the search is reported as ConcurrentModificationException.
        throw ConcurrentModificationException()
    }
    if (index < 0) {
        // A negative index from the search is returned unchanged.
        return index
    }
    if (key == b[index]) {
        return index
    }
    var end = index + 1
    while (end < size && a[end] == hash) {
        if (key == b[end]) {
            return end
        }
        end++
    }
    index--
    while (index >= 0 && a[index] == hash) {
        if (key == b[index]) {
            return index
        }
        index--
    }
    // Not found: returns the bitwise inverse of the slot after the last equal hash, e.g. end 4
    // gives -5.
    return end.inv()
}

fun wrapArray(array: Array<Any?>): kotlin.jvm.internal.a_2<Any?> {
    return kotlin.jvm.internal.a_2(array)
}

fun throwIllegalArgument(message: String?): Nothing = throw IllegalArgumentException(message)
