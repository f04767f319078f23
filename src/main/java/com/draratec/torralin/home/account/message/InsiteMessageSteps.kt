package com.draratec.torralin.home.account.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.repository.QuavaRoRepository

// The in-site message screen's steps: its view model's loading and the runnables and listener the screen hands on.

/** The first page: the newest messages. */
fun InsiteMessageViewModel.initMessages() {
    pageIndex = 1
    hasMore = true
    loadMessages()
}

/**
 * Loads page [InsiteMessageViewModel.pageIndex] of the server's messages (newest first) and shows it oldest first,
 * above the messages already shown: each further page holds older ones. A short page ends the paging.
 */
fun InsiteMessageViewModel.loadMessages() {
    loading.value = true
    launchOnLifecycleScope(showError = true, error = { loading.value = false }) {
        val page = QuavaRoRepository.getInSiteMessages(pageIndex, pageSize)
        hasMore = page.size >= pageSize
        messages.value = page.reversed() + if (pageIndex == 1) emptyList() else messages.value.orEmpty()
        pageIndex++
        loading.value = false
    }
}

/** The first page shown: the list scrolls to its newest message. */
class ScrollToBottomRunnable(private val activity: InsiteMessageActivity) : Runnable {
    override fun run() {
        val count = activity.binding.recyclerView.adapter?.itemCount ?: 0
        if (count > 0) activity.binding.recyclerView.scrollToPosition(count - 1)
    }
}

/** An older page put above: the message that was at the top of the [oldSize] shown before stays at the top. */
class ScrollToPositionRunnable(private val activity: InsiteMessageActivity, private val oldSize: Int) : Runnable {
    override fun run() {
        val count = activity.binding.recyclerView.adapter?.itemCount ?: 0
        (activity.binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset((count - oldSize).coerceAtLeast(0), 0)
    }
}

/** Pulled down at the top: the next page of older messages. */
class RefreshListener(private val activity: InsiteMessageActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.loadMessages()
    }
}
