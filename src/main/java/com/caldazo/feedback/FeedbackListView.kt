package com.caldazo.feedback

import android.content.Context
import android.util.AttributeSet
import com.caldazo.base.H5View
import com.caldazo.base.toJson
import com.caldazo.chatview.entity.ChatFeedback

/**
 * Class: [FeedbackListView]
 *
 */
class FeedbackListView : H5View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A bundled asset page; the fragment selects the feedback list route.
     */
    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/feedbacklist"

    override fun beforeLoad() {
        // Adds the bridge before the page loads, so scripts can post messages as soon as they run.
        addJavascriptBridge(FeedbackListInterface(this))
    }

    /**
     * Starts as a no-op; it is invoked on the main thread.
     */
    var onLoadItem: ((position: Int) -> Unit) = {

    }

    var onImageClick: ((imageUrl: FeedbackListEvent) -> Unit) = {

    }

    /** Image taps hand on every picture of the tapped feedback and the tapped picture's index. */
    fun setOnImageClick(action: (images: List<String>, position: Int) -> Unit) {
        onImageClick = { action(it.imagePics.orEmpty(), it.imageIndex) }
    }

    /** Appends one loaded page of feedback to the web list. */
    fun refreshData(list: List<ChatFeedback>) {
        evaluateJsWhenReady("window.feedbacklist.refreshData(${list.toJson()});", null)
    }

    /** Tells the web list that no further page follows. */
    fun noMoreData() {
        evaluateJsWhenReady("window.feedbacklist.noMoreData();", null)
    }
}
