/*
 * Measures how long each of the app's own fragments stays visible, using the shared
 * PageUsageTracker state. A start callback records the current time under the fragment's key and
 * reports a start event. The matching stop callback reads that time, reports the elapsed
 * milliseconds and removes the key. A stop with no recorded start reports nothing. Fragments
 * outside the package prefix are ignored on both sides.
 */
package com.draratec.torralin.common.stat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Times app fragments from start to stop, using start times stored in pageStartTimes under
 * buildFragmentKey.
 */
class FragmentTimingCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentStopped(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        if (!fragment.javaClass.name.startsWith("com.draratec.torralin")) return

        val className = fragment.javaClass.name
        val key = PageUsageTracker.buildFragmentKey(fragment)
        PageUsageTracker.pageStartTimes.takeIf { it.containsKey(key) }?.let {
            // A key stored with a null time makes the duration 0. A start at 1000 and a stop at
            // 4500 reports 3500.
            val startTime = it[key] ?: System.currentTimeMillis()
            val duration = System.currentTimeMillis() - startTime
            PageUsageTracker.reportUsage(className, duration, false)
            it.remove(key)
        }
    }

    override fun onFragmentStarted(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        if (!fragment.javaClass.name.startsWith("com.draratec.torralin")) return
        val name = fragment.javaClass.name
        val key = PageUsageTracker.buildFragmentKey(fragment)
        PageUsageTracker.pageStartTimes[key] = System.currentTimeMillis()
        PageUsageTracker.reportUsage(name, null, true)
    }
}
