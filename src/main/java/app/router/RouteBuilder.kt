package app.router

import android.content.Intent
import android.os.Bundle
import com.aleyn.router.LRouter
import com.aleyn.router.core.Navigator

/**
 * LRouter.build(path, intent) in its compiled default-arguments form (mask bit 2: intent left at
 * its default), then the extras of bundle.
 */
object RouteBuilder {
    @JvmStatic
    fun build(path: String, intent: Intent?, mask: Int, marker: Any?, bundle: Bundle?): Navigator.Builder =
        LRouter.build(path, if (mask and 2 != 0) null else intent).flatBundle(bundle)

    /** A route opened with the extras [navExtras]. */
    fun build(path: String, navExtras: Bundle?): Navigator.Builder = build(path, null, 2, null, navExtras)

    @JvmStatic
    fun buildNavigator(path: String, intent: Intent?, mask: Int, marker: Any?, bundle: Bundle?): Navigator.Builder =
        build(path, intent, mask, marker, bundle)

    @JvmStatic
    fun buildWithBundle(path: String, intent: Intent?, mask: Int, marker: Any?, bundle: Bundle?): Navigator.Builder =
        build(path, intent, mask, marker, bundle)
}
