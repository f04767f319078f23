/*
 * Hosts the tutor page in an H5View and attaches the bridge before the page loads, so page
 * messages can reach the callbacks below.
 */
package com.caldazo.tutor

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import com.caldazo.base.H5View
import com.caldazo.tutor.entity.TutorEventEntity

class TutorView(
    context: Context, attributeSet: AttributeSet?,
) : H5View(context, attributeSet) {

    /**
     * Defaults to a no-op, so events are dropped until a host assigns a handler.
     */
    var onCheckBoxStateChange: (TutorEventEntity) -> Any? = {}

    var onShareImageExport: (TutorEventEntity) -> Any? = {}

    override fun beforeLoad() {
        addJavascriptBridge(TutorInterface(h5View = this))
    }

    /** Runs [script] on the tutor page once it has rendered. */
    fun evaluateJs(script: String, resultCallback: ValueCallback<String>?) = evaluateJsWhenReady(script, resultCallback)

    /**
     * Local asset page, opened at its tutor hash route.
     */
    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/tutor"
}
