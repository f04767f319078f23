package ad

import android.app.Activity

/**
 * Loads and shows one ad unit of an [AdContext]. Subclasses wrap one ad SDK format.
 */
abstract class AdLoader2(val adContext: AdContext) {
    /** The SDK's load callback, made once by [createLoadCallback]. */
    val listener: Lazy<Any> = lazy { createLoadCallback() }

    /** Told whether the load succeeded, with the SDK's response info. */
    @JvmField
    var loadCallback: ((Boolean, Any?) -> Unit)? = null

    /** Told, when the ad closes, whether its reward was earned (true for ads without a reward). */
    @JvmField
    var dismissCallback: ((Boolean) -> Unit)? = null

    abstract fun createLoadCallback(): Any

    abstract fun load(activity: Activity)

    abstract fun show(activity: Activity)
}
