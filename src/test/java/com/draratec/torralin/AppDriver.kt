package com.draratec.torralin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.draratec.torralin.testing.TestUser
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.agent.list.AgentListItem
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** Runs the app as the system would: starts an activity, then each activity the app starts from it, until it settles. */
object AppDriver {

    /** Starts [intent] and follows what the app starts from it; returns the activity on screen. */
    fun launch(intent: Intent): Activity = follow(start(intent))

    /** Starts each activity the app asked for since [current], in turn; returns the last one (or [current]). */
    fun follow(current: Activity): Activity {
        var screen = current
        while (true) {
            settle()
            endFinished()
            screen = start(nextStarted() ?: break)
        }
        return screen
    }

    private val started = ArrayList<org.robolectric.android.controller.ActivityController<out Activity>>()
    private var startedIn: android.app.Application? = null   // each test has its own application: earlier tests' activities are not this run's

    /** The system ends an activity that finished (its observers stop): pause, stop and destroy it. */
    private fun endFinished() {
        started.removeAll { c -> c.get().isFinishing.also { if (it && !c.get().isDestroyed) c.pause().stop().destroy() } }
    }

    /** [activity] is covered by the screen it started ([covered] runs it) and comes back: paused, stopped, its state saved, then restarted. */
    fun coveredBy(activity: Activity, covered: () -> Unit) {
        val controller = started.first { it.get() === activity }
        controller.pause().stop().saveInstanceState(android.os.Bundle())
        covered()
        controller.restart().resume()
    }

    /** Taps the AI tutor in the Ask tab's agent list (past the list's tap throttle); returns the tutor's chat it shows. */
    fun tapTutor(container: AskContainerFragment): AskFragment {
        val list = container.childFragmentManager.findFragmentByTag("list") as AgentListFragment
        val tutor = { list.adapter.items.indexOfFirst { (it as? AgentListItem.ChatItem)?.id == "answer-ai" } }
        TestUser.idleUntil { tutor() >= 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // past the tap throttle
        list.binding.rvContent.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        list.binding.rvContent.findViewHolderForAdapterPosition(tutor())!!.itemView.findViewById<View>(com.draratec.torralin.home.R.id.cl_content)!!.performClick()
        settle()
        return (container.childFragmentManager.findFragmentByTag("container") as AgentPagerFragment).currentAskFragment!!
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (startedIn !== RuntimeEnvironment.getApplication()) { started.clear(); startedIn = RuntimeEnvironment.getApplication() }
        // A single-task activity that runs takes the intent itself (the system brings it to the front)
        val mode = runCatching { RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode }.getOrNull()
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK) started.firstOrNull { cls.isInstance(it.get()) && !it.get().isFinishing }?.let { return it.newIntent(intent).get() }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started.add(controller)
        val activity = controller.get()
        // The system shows the window (Robolectric leaves it marked gone; views such as Lottie's wait for it).
        activity.window.decorView.viewRootImpl?.let { ReflectionHelpers.callInstanceMethod<Unit>(it, "handleAppVisibility", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)) }
        return activity
    }

    /** Lets posted work, animations and background replies run (5 s of app time). */
    fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(30)
        }
    }

    /** The shown view with [id] under [root] (ids repeat across pages; the hidden ones don't count). */
    fun shown(root: View, id: Int): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** Presses the shown view with [id] (under the view [under], if given), as the user does, and lets the app react. */
    fun press(activity: Activity, id: Int, under: Int = 0) {
        val root: View = if (under == 0) activity.window.decorView else activity.findViewById(under)!!
        val view = checkNotNull(shown(root, id)) { "no shown view ${activity.resources.getResourceName(id)}" }
        check(view.isEnabled) { "${activity.resources.getResourceName(id)} is disabled" }
        view.performClick()
        settle()
    }

    /** Presses [view] as the user does (the app's clicks are debounced, so a second of clock passes first); [thenIdle]: then runs what the press posted. */
    fun press(view: View, thenIdle: Boolean = false) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        if (thenIdle) shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the activity the app asked for last, which must be a [cls], as the system would. */
    fun <A : Activity> next(cls: Class<A>): A {
        val intent = nextStarted()
        org.junit.Assert.assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().resume().get()
    }

    /** The text of every TextView under [view], shown or not. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of every shown TextView of [activity], top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
