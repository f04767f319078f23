package com.caldazo.ap

import android.content.Context
import android.util.AttributeSet
import com.caldazo.ap.entity.APEntity
import com.caldazo.ap.entity.APEventEntity
import com.caldazo.base.H5View
import com.caldazo.base.JsonCodec

class APView(context: Context, attrs: AttributeSet?) : H5View(context, attrs) {
    /**
     * The callbacks default to no-ops, so events that arrive before assignment are dropped.
     */
    var onOptionItemClick: (APEventEntity) -> Unit = {}
    var onDialogSmallBtnClick: () -> Unit = {}
    var onDialogSmallBottomClick: () -> Unit = {}

    override fun beforeLoad() {
        addJavascriptBridge(APInterface(this))
    }

    override val baseUrl: String get() {
        return "file:///android_asset/chat/index.html#/ap"
    }

    fun fillData(data: APEntity) {
        // Base64 text has no quotes or backslashes, so it cannot break the single-quoted
        // JavaScript literal. The page must decode it.
        val js = "window.ap.fillData('${JsonCodec.encodeBase64(JsonCodec.toJson(data))}');"
        evaluateJsWhenReady(js, null)
    }

    // The question screens hand the page a new question, or the answered one, under these names.
    fun setEntity(data: APEntity) = fillData(data)

    fun submit(data: APEntity) = fillData(data)

    fun refresh(data: APEntity) = fillData(data)

    /** Loads the page anew. */
    fun reload() = loadWithParams(emptyMap())

    /** Shows how many of the level's questions are done. */
    fun apUpdateProgress(finished: Int, total: Int) {
        evaluateJsWhenReady("window.ap.updateProgress($finished,$total);", null)
    }
}
