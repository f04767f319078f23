/*
 * Runnable that refreshes the voice page: it publishes the concept items to pageCards, shows the
 * text, restarts auto-scrolling when the text differs from lastScrolledText, and smooth-scrolls
 * the card pager to index. The text comes as a Ref.ObjectRef, so its current element is read when
 * run executes, not when the task is built.
 */
package com.draratec.torralin.home.ask.voice

import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import kotlin.jvm.internal.Ref
import app.voice.CenterSmoothScroller

public class ContentUpdateTask(
    private val activity: VoiceConversationActivity,
    private val items: List<VoiceConcept>,
    private val text: Ref.ObjectRef<String>,
    private val card: VoiceCard?,
    private val index: Int,
) : Runnable {
    override fun run() {
        activity.viewModel.pageCards.sendValue(items)
        activity.binding.contentTv.text = text.element
        val viewModel = activity.viewModel
        val contentTv = activity.binding.contentTv
        val element = text.element
        // Restart auto-scrolling from the top only when the text has changed
        if (viewModel.lastScrolledText != element) {
            // Cancel the old scroll job before resetting to the top, or its loop would keep
            // nudging the view down from the new position.
            viewModel.autoScrollJob?.cancel()
            viewModel.autoScrollJob = null
            contentTv.scrollTo(0, 0)
            // The launched coroutine stores element in lastScrolledText, so a later run with the
            // same text leaves this job running.
            viewModel.autoScrollJob = viewModel.launchOnLifecycle {
                viewModel.autoTextScrollCoroutine(element, contentTv)
            }
        }
        // Bring the current card into view unless the user is scrolling the pages
        if (card != null && !activity.binding.cardPageView.hasScrolling) {
            // CenterSmoothScroller aims at index as an adapter position; with a null layout
            // manager no scroll starts.
            val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(activity.binding.cardPageView.context)
            smoothScroller.targetPosition = index
            val linearLayoutManager = activity.binding.cardPageView.binding.recyclerView.layoutManager
            linearLayoutManager?.startSmoothScroll(smoothScroller)
        }
    }
}
