package com.draratec.torralin.common.stat

import androidx.fragment.app.A_2
import androidx.fragment.app.Fragment

/**
 * Times app fragments from b to a, using start times stored in pageStartTimes under
 * buildFragmentKey.
 */
class FragmentTimingCallbacks : A_2.l_2() {

    override fun a(
        fm: A_2,
        fragment: Fragment,
    ) {
        // Only fragments whose class lives in the app package are tracked.
        if (!fragment.javaClass.name.startsWith("com.draratec.torralin")) return

        val className = fragment.javaClass.name
        val key = PageUsageTracker.buildFragmentKey(fragment)
        // Nothing is reported when no start time was recorded for this key.
        PageUsageTracker.pageStartTimes.takeIf { it.containsKey(key) }?.let {
            val startTime = it[key] ?: System.currentTimeMillis()
            val duration = System.currentTimeMillis() - startTime
            PageUsageTracker.reportUsage(className, duration, false)
            it.remove(className)
        }
    }

    override fun b(
        fm: A_2,
        fragment: Fragment,
    ) {
        if (!fragment.javaClass.name.startsWith("com.draratec.torralin")) return
        val name = fragment.javaClass.name
        val key = PageUsageTracker.buildFragmentKey(fragment)
        PageUsageTracker.pageStartTimes[key] = System.currentTimeMillis()
        // The start is reported at once with a null duration, since none is known yet.
        PageUsageTracker.reportUsage(name, null, true)
    }
}
