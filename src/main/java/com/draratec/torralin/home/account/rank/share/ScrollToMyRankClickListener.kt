/*
 * On a click debounced at 200 ms, smoothly scrolls the rank page's scroll view so the user's own
 * ranking row comes into view, using the result held in shareViewModel.
 */
package com.draratec.torralin.home.account.rank.share

import android.view.View
import android.widget.FrameLayout
import app.touch.DebouncedClickListener

class ScrollToMyRankClickListener(
    private val activity: EventRankShareActivity,
    private val layout: FrameLayout
) : DebouncedClickListener(200) {

    override fun onDebouncedClick(v: View) {
        val shareInfo = activity.shareViewModel.shareLiveData.value
        // Nothing happens before a result arrives, or when the ranking is zero or negative.
        if (shareInfo == null || shareInfo.rankingValue() <= 0) return
        val scrollIndex = shareInfo.rankingValue() - 1

        val top = activity.binding.bottomLc.top + activity.injectBinding.tvListTitle.height
        // Rows are taken as equal height: ranking 3 gives index 2, so with 60 px rows the target
        // sits 120 px below the list start.
        val viewTop =  layout.height * scrollIndex
        // Scroll so that the user's own row sits right below the list title
        activity.binding.nsScroll.smoothScrollBy(0 - activity.binding.nsScroll.scrollX, top + viewTop - activity.binding.nsScroll.scrollY)
    }
}
