/*
 * Shows the histories screen of the packaged chat web page and links it to native code in both
 * directions. Native calls reach the page as window.histories scripts through evaluateJsWhenReady.
 * Page events come back through the HistoryListViewInterface bridge added in beforeLoad and are
 * handed to the callback properties below. getSelectItems turns the page's asynchronous script
 * result into a suspend call by parsing it with Gson into an H5Event.
 */
package com.caldazo.history

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import com.caldazo.base.H5Event
import com.caldazo.base.H5View
import com.caldazo.base.JsonCodec
import com.caldazo.history.entity.HistoryCheckChange
import com.caldazo.history.entity.HistoryEntity
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import kotlin.coroutines.resume

/**
 * Description: 历史列表自定义 View
 *
 */
class HistoryListView(context: Context, attr: AttributeSet?) : H5View(context, attr) {
    /**
     * The page is loaded from the app's assets, not from the network.
     */
    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/histories"

    /**
     * The bridge holds this view and reads its callback properties at each event, so callbacks can
     * be assigned after loading.
     */
    override fun beforeLoad() {
        // 添加交互接口
        addJavascriptBridge(HistoryListViewInterface(this))
    }

    /**
     * 加载对应的历史
     */
    var onLoadHistoryItemImpl: ((index: Int) -> Unit)? = null

    /**
     * 点击对应的历史
     */
    var onHistoryItemClick: (item: HistoryEntity) -> Unit = {}

    /**
     * 长按对应的历史
     */
    var onHistoryItemLongClick: (item: HistoryEntity) -> Unit = {}

    /**
     * 事件选择改变
     */
    var onHistoryItemCheckChange: (item: HistoryCheckChange) -> Unit = {}


    fun deleteHistoryItems(historyItemIds: List<Long>) {
        // Example: ids 3 and 7 become the script argument [3,7]; an empty list sends [].
        val item = historyItemIds.joinToString(",")
        evaluateJsWhenReady("window.histories.deleteHistoryItems([$item]);", null)
    }

    /**
     * 获取当前勾选的列表事件
     *
     * @return [H5Event]<[List]<[HistoryEntity]>>
     */
    suspend fun getSelectItems(): H5Event<List<HistoryEntity>>? =
        suspendCancellableCoroutine { continuation ->
            evaluateJsWhenReady(
                "window.histories.getSelectItems();",
                object : ValueCallback<String> {
                    override fun onReceiveValue(value: String?) {
                        val jsonSource = value ?: ""
                        val event = runCatching {
                            // The TypeToken subclass keeps the list's element type at runtime, so
                            // Gson builds HistoryEntity objects rather than maps.
                            JsonCodec.gson().fromJson<H5Event<List<HistoryEntity>>>(
                                jsonSource,
                                SelectItemsTypeToken().type
                            )
                        }.onFailure {
                            AppLogger.error("JsonError: $jsonSource", it)
                        }.getOrNull()
                        // Resumes with null when parsing fails, so callers must handle a missing
                        // event.
                        continuation.resume(event)
                    }
                }
            )
        }

    /**
     * 调用 JS 端将会自动判断是否显示空状态
     * @param show Boolean
     */
    fun setAutoShowEmptyLayout(show: Boolean) {
        evaluateJsWhenReady("window.histories.setCanShowEmpty($show);", null)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
