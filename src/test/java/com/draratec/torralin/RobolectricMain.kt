package com.draratec.torralin

import android.content.Intent
import android.net.Uri
import com.draratec.torralin.testing.StandInBackend
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (README "Start"): `mvn -q test-compile exec:exec@run [-Dstart.link=draratec://quavaro/...]`.
 * Robolectric needs its runner for the sandbox, so main() goes through JUnitCore.
 */
object RobolectricMain {
    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty("start.link", it) }
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The app as the system starts it: ScanApp (the manifest's Application), then the launcher activity or, for a link, the activity whose filter takes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSession {
    @Test
    fun run() {
        StandInBackend.start()          // the stand-in server; the base-URL setting points at it
        ShadowChoreographer.setPaused(true)   // frames come as time passes, as on a device (the splash skips frames until it is done)
        val app = RuntimeEnvironment.getApplication()
        val link = System.getProperty("start.link").orEmpty()
        val intent = if (link.isEmpty()) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = checkNotNull(app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)) { "no activity of the app takes $intent" }
        check(runCatching { Class.forName(target.activityInfo.name) }.isSuccess) {
            "${target.activityInfo.name} is not in the build yet (README: Left out of the build)"
        }
        intent.setClassName(app, target.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val screen = AppDriver.launch(intent)
        val dir = File(System.getProperty("screenshot.dir") ?: "target")
        AppDriver.screenshot(screen, File(dir, "start-screen.png"))
        println("Screen: ${screen.javaClass.name} (screenshot ${File(dir, "start-screen.png")})")
        AppDriver.visibleTexts(screen).forEach { println("  $it") }
    }
}
