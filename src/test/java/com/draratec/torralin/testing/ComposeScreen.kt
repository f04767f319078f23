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

/** Reads and presses Compose content as a user sees it: through the semantics of the Compose views under a view. */
object ComposeScreen {
    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return roots(view).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text(): String? =
        ((config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ").ifBlank { null }

    /** Lets frames and replies run (Compose redraws on frames, which come as the clock moves) until [done] holds, at most [seconds]. */
    fun awaitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Every text shown under [view] (an image's description too), top to bottom. */
    fun texts(view: View): List<String> = nodes(view).mapNotNull { it.text() }

    /** Presses what shows [text] (the node or the nearest clickable around it), as the user's tap, and lets the app react. */
    fun press(view: View, text: String) {
        var node: SemanticsNode? = nodes(view).first { it.text() == text }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "nothing to press at \"$text\"" }.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle()
    }

    /** Types [value] into the text field labelled [label], as the user's typing. */
    fun type(view: View, label: String, value: String) {
        var node: SemanticsNode? = nodes(view).first { it.text() == label }
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        checkNotNull(node) { "no field \"$label\"" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppDriver.settle()
    }
}
