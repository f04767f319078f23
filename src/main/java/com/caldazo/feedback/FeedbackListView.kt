package com.caldazo.feedback

import android.content.Context
import android.util.AttributeSet
import com.caldazo.base.H5View

/**
 * Class: [FeedbackListView]
 *
 */
class FeedbackListView : H5View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A bundled asset page; the fragment selects the feedback list route.
     */
    override fun getBaseUrl(): String {
        return "file:///android_asset/chat/index.html#/feedbacklist"
    }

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
}
