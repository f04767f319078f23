package com.caldazo.fcard.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.caldazo.base.H5View
import com.caldazo.fcard.list.entity.FCardListEventEntity
import org.json.JSONObject

/**
 * WebView showing the card list page and forwarding its events to the callbacks below.
 */
@SuppressLint("SetJavaScriptEnabled, JavascriptInterface")
class FCardListView : H5View {

    /**
     * Default no-op callbacks let events arrive before a caller assigns them. All of them are
     * invoked on the main thread.
     */
    var onFCardListEditClick: (FCardListEventEntity?) -> Unit = {}
    var onFCardListDeleteClick: (FCardListEventEntity?) -> Unit = {}
    var onFCardListSubItemClick: (FCardListEventEntity?) -> Unit = {}
    var onFCardLoadItem: (Int?) -> Unit = {}
    var onFCardSelectItem: (FCardListEventEntity?) -> Unit = {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * toString() turns a null id into the text "null", so the page receives the string "null"
     * rather than a JS null.
     */
    fun toggleEditMode(raId: String?, hsId: String?, canEdit: Boolean) {
        // Ids are passed as quoted JS string literals so they cannot break out of the call.
        evaluateJsWhenReady("window.fcardlist.toggleEditMode($canEdit,${JSONObject.quote(raId.toString())},${JSONObject.quote(hsId.toString())});", null)
    }

    override fun beforeLoad() {
        addJavascriptBridge(FCardListInterface(this))
    }

    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/fcardlist"

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
