/*
 * Hosts the card-result page from the app's bundled assets in an H5View. It exposes the page's
 * item and bottom-button events as replaceable callbacks, which FCardResultInterface invokes on
 * the main thread.
 */
package com.caldazo.fcard.result

import android.content.Context
import android.util.AttributeSet
import com.caldazo.base.H5View
import com.caldazo.fcard.result.entity.FCardResultEventEntity

class FCardResultView(
    context: Context,
    attrs: AttributeSet?
) : H5View(context, attrs) {

    /** 点击卡片回调事件 */
    var onFCardResultItemClick: (FCardResultEventEntity) -> Unit = {}
    /**
     * Both callbacks default to no-ops, so events that arrive before they are set are dropped.
     */
    var onFCardResultBtnClick: () -> Unit = {}

    /**
     * The bridge keeps this view and reads its callbacks when each message arrives, so the
     * callbacks can be set after registration.
     */
    override fun beforeLoad() {
        addJavascriptBridge(FCardResultInterface(this))
    }

    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/fcardresult"

    fun release() {
        clearPending()
        destroyWebView()
    }

}

fun FCardResultView.setOnFCardResultBtnClick(action: () -> Unit) {
    onFCardResultBtnClick = action
}

fun FCardResultView.setOnFCardResultItemClick(action: (FCardResultEventEntity) -> Unit) {
    onFCardResultItemClick = action
}
