// Stand-in for OpenImageLib's inner fragment (the library is not served): the result callbacks it hands a result to.
package com.flyjingfish.openimagelib

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

open class BaseInnerFragment : Fragment() {
    /** Callbacks waiting for the next result; each is handed it once and dropped. */
    val resultCallbacks: MutableList<ActivityResultCallback<*>> = mutableListOf()
}
