/*
 * A startup component whose create hands offline package preloading to launchGlobal, so create
 * itself does not wait for the preload.
 */
package com.draratec.torralin.web.offline

import android.content.Context
import com.draratec.torralin.common.kts.launchGlobal
import startup.ComponentInitializer

// Prepares the offline packages in the background at startup
internal class OfflinePackageInitializer : ComponentInitializer<Unit> {
    override fun create(context: Context) {
        launchGlobal {
            context.PreloadOfflinePackages()
        }
    }

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        // An empty list means no other initializer has to run before this one.
        return emptyList()
    }
}
