package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundles of extras from key-value pairs (the callers' several names for one thing). */
object BundleBuilder {
    @JvmStatic fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    @JvmStatic fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    @JvmStatic fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    @JvmStatic fun fromPair(pair: Pair<String, Any?>): Bundle = bundleOf(pair)
    @JvmStatic fun newBundle(): Bundle = Bundle()
    @JvmStatic fun empty(): Bundle = Bundle()
}
