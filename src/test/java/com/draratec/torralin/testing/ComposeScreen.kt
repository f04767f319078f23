package com.draratec.torralin.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.draratec.torralin.AppDriver
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and presses what Compose shows under a view (its semantics tree), as a user sees and taps it. */
object ComposeScreen {
    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap { root ->
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun textOf(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text

    /** A node's text, or (an image's) its description. */
    private fun labelOf(node: SemanticsNode): String? = textOf(node) ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")

    /** Runs the main looper a frame at a time (Compose recomposes on frames) until [view] shows [text], while other threads answer (at most 10 s). */
    fun waitFor(view: View, text: String): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (text !in texts(view) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return texts(view)
    }

    /** Lets frames and replies run (Compose redraws on frames, which come as the clock moves) until [done] holds, at most [seconds]. */
    fun awaitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Every text shown under [view], top to bottom. */
    fun texts(view: View): List<String> = nodes(view).mapNotNull { textOf(it) }

    /** Presses the node that shows [text] (or an image described so), or the clickable one around it. */
    fun press(view: View, text: String) {
        var node: SemanticsNode? = checkNotNull(nodes(view).firstOrNull { labelOf(it) == text }) { "no \"$text\" in ${texts(view)}" }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** [press], then lets the app react (AppDriver.settle). */
    fun tap(view: View, text: String) {
        press(view, text)
        AppDriver.settle()
    }

    /** Types [value] into the text field labelled [label], as the user's typing, and lets the app react. */
    fun type(view: View, label: String, value: String) {
        var node: SemanticsNode? = nodes(view).first { textOf(it) == label }
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        checkNotNull(node) { "no field \"$label\"" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppDriver.settle()
    }
}
