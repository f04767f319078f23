/*
 * An open base listener that pins c to a no-op and forbids subclasses from overriding it.
 */
package app.tabs.listener

import com.google.android.material.tabs.TabLayout

open class TabEventListener : TabLayout.d_2 {
    final override fun c(tab: TabLayout.Tab) = Unit
}
