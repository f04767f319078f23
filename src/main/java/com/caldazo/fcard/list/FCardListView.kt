package com.caldazo.fcard.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.caldazo.base.H5View
import com.caldazo.base.toJson
import com.caldazo.fcard.list.entity.FCardListEntity
import com.draratec.torralin.common.network.model.FlashSets
import com.caldazo.fcard.list.entity.FCardListEventEntity
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

    /** Loads the page with [params] (e.g. mockExercise). */
    fun setParams(params: Map<String, Any>) {
        loadWithParams(params)
    }

    /**
     * Shows one loaded page of sets (first page: the list is refilled, else appended): id, card
     * terms, date, title (Base64, as the page reads them), editable unless a system set.
     */
    fun setListData(sets: List<FlashSets>, refresh: Boolean = true, noMore: Boolean = false) {
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        val list = sets.map {
            FCardListEntity(it.id.toLong(), it.cards.map { card -> card.term }, date.format(Date(it.createdAt)),
                it.title, !it.isEditDisable(), !it.isEditDisable()).apply { formatData() }
        }
        val call = if (refresh) "finishRefresh" else "finishLoadSuccess"
        evaluateJsWhenReady("window.fcardlist.$call('${list.toJson()}',$noMore);", null)
    }

    /** The texts of a set's two buttons (view / test) and which card form the page draws. */
    fun setButtonTexts(selectPlaceText: String, quizPlaceText: String, useNewCardForm: Boolean) {
        evaluateJsWhenReady("window.fcardlist.setButtonTexts(${JSONObject.quote(selectPlaceText)},${JSONObject.quote(quizPlaceText)},$useNewCardForm);", null)
    }

    /** Edit mode on/off: the page shows the delete/edit controls of each set. */
    fun setHasBackData(hasBackData: Boolean) {
        evaluateJsWhenReady("window.fcardlist.setHasBackData($hasBackData);", null)
    }

    fun setBackPageLoading(loading: Boolean) {
        evaluateJsWhenReady("window.fcardlist.setBackPageLoading($loading);", null)
    }

    fun release() {
        clearPending()
        destroyWebView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/** The page asks for page [index] of sets. */
fun FCardListView.setOnFCardLoadItem(action: (Int) -> Unit) {
    onFCardLoadItem = { action(it ?: 1) }
}

/** Edit tapped on a set. */
fun FCardListView.setOnFCardListEditClick(action: (FCardListEntity) -> Unit) {
    onFCardListEditClick = { it?.item?.let(action) }
}

fun FCardListView.setOnFCardListDeleteClick(action: (FCardListEventEntity) -> Unit) {
    onFCardListDeleteClick = { it?.let(action) }
}

/** A set tapped: its cards are opened. */
fun FCardListView.setOnFCardListSubItemClick(action: (FCardListEntity) -> Unit) {
    onFCardListSubItemClick = { it?.item?.let(action) }
}
