package com.draratec.torralin.common.kts

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hides the view and keeps its place in the layout. */
fun View.inVisible() {
    visibility = View.INVISIBLE
}

/** Runs [block] on the main thread while the fragment's view lives. */
fun Fragment.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch(block = block)
