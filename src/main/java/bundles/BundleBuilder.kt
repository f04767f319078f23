package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundles from key-value pairs, as androidx's bundleOf builds them. */
object BundleBuilder {
    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun fromPair(pair: Pair<String, Any?>): Bundle = bundleOf(pair)

    @JvmStatic
    fun create(): Bundle = Bundle()

    @JvmStatic
    fun empty(): Bundle = Bundle()

    @JvmStatic
    fun newBundle(): Bundle = Bundle()
}
