package com.caldazo.fcard.history

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.caldazo.base.H5View
import com.caldazo.base.toJson as json
import com.caldazo.fcard.history.entity.FCardHistoryEntity
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity

@SuppressLint("SetJavaScriptEnabled, JavascriptInterface")
class FCardHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : H5View(context, attrs) {
    /**
     * 卡片点击事件
     */
    var onFCardHistoryItemClick: (entity: FCardHistoryEventEntity) -> Unit = { }

    /**
     * 编辑点击事件
     */
    var onFCardHistoryEditClick: (entity: FCardHistoryEventEntity) -> Unit = { }

    /**
     * 卡片居中事件
     */
    var onFCardHistoryCentered: (entity: FCardHistoryEventEntity) -> Unit = { }

    /**
     * 关闭事件
     */
    var onFCardHistoryClose: () -> Unit = { }

    /**
     * 点击事件
     */
    var onFCardHistoryMockBtnClick: (entity: FCardHistoryEventEntity) -> Unit = { }

    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/fcardhistory"


    override fun beforeLoad() {
        // The bridge must be added before the page loads, or the page's JS cannot reach
        // postMessage.
        addJavascriptBridge(FCardHistoryInterface(this))
    }

    /**
     * 填充数据
     */
    fun fillData(list: ArrayList<FCardHistoryEntity>) {
        // This changes the caller's entries in place, so calling it again with the same list runs
        // encodeData on entries it already changed.
        list.forEach { it.encodeData() }
        // The JSON goes inside a single-quoted JS string literal, so its text must not close that
        // quote. Its escapes other than Gson's \uXXXX would be read by that literal first, so their
        // backslashes are doubled.
        val data = Regex("""\\[^u]""").replace(list.json()) { it.value.replace("\\", "\\\\") }.replace("'", "\\'")
        evaluateJsWhenReady("window.fcardhistory.fillData('$data')", null)
    }

    /**
     * 设置当前 item
     */
    fun setCurrentItem(index: Int = DEFAULT_ITEM_INDEX) {
        // Defaults to 0, the first card in the list.
        evaluateJsWhenReady("window.fcardhistory.setCurrentItem($index);", null)
    }

    companion object {
        const val DEFAULT_ITEM_INDEX = 0
    }

    /** The cards shown (the set screen's list), as fillData. */
    fun setItems(items: ArrayList<FCardHistoryEntity>) = fillData(items)

    /** The cards shown on the page ([fillData]). */
    fun submitCards(list: List<FCardHistoryEntity>) = fillData(ArrayList(list))
}

fun FCardHistoryView.setOnFCardHistoryEditClick(action: (FCardHistoryEventEntity) -> Any?) {
    onFCardHistoryEditClick = { action(it) }
}

fun FCardHistoryView.setOnFCardHistoryCentered(action: (FCardHistoryEventEntity) -> Any?) {
    onFCardHistoryCentered = { action(it) }
}

fun FCardHistoryView.setOnFCardHistoryClose(action: () -> Unit) {
    onFCardHistoryClose = action
}

fun FCardHistoryView.setOnFCardHistoryMockBtnClick(action: (FCardHistoryEventEntity) -> Any?) {
    onFCardHistoryMockBtnClick = { action(it) }
}
